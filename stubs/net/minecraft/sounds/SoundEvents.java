// Stand-in for Minecraft's SoundEvents: sounds are named by their id.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final String EXPERIENCE_ORB_PICKUP = "minecraft:entity.experience_orb.pickup";
    public static final String SOUL_SAND_STEP = "minecraft:block.soul_sand.step";
    public static final String WITHER_AMBIENT = "minecraft:entity.wither.ambient";
    public static final String BLAZE_SHOOT = "minecraft:entity.blaze.shoot";
}
