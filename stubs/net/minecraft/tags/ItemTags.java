// Stand-in for Minecraft's ItemTags: tags are named by their id.
package net.minecraft.tags;

public final class ItemTags {
    public static final String SOUL_FIRE_BASE_BLOCKS = "minecraft:soul_fire_base_blocks";
}
