// Stand-in for Minecraft's Player: sneaking, item cooldowns, and where it looks from.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private boolean shiftKeyDown;

    public Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    /** Yaw 0 looks along +z; the stand-in has no pitch. */
    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(getYRot());
        return new Vec3(-Math.sin(yaw), 0, Math.cos(yaw));
    }

    public Vec3 getEyePosition() {
        // The eye height stays at standing height, while Minecraft lowers it when sneaking.
        return new Vec3(getX(), getY() + 1.62, getZ());
    }
}
