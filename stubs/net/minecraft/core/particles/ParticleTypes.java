// Stand-in for Minecraft's ParticleTypes: particles are named by their id.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final String SOUL = "minecraft:soul";
}
