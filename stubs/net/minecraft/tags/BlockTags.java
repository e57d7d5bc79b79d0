// Stand-in for Minecraft's BlockTags: tags are named by their id.
package net.minecraft.tags;

public final class BlockTags {
    public static final String INCORRECT_FOR_DIAMOND_TOOL = "minecraft:incorrect_for_diamond_tool";
}
