// Stand-in for Minecraft's ServerLevel: the server side's level, which prints the particles it sends.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void sendParticles(String particle, double x, double y, double z, int count,
                              double xDist, double yDist, double zDist, double speed) {
        System.out.printf("particles %s x%d at (%.2f, %.2f, %.2f)%n", particle, count, x, y, z);
    }
}
