// Stand-in for Minecraft's ToolMaterial; tags are named by their id.
package net.minecraft.world.item;

public record ToolMaterial(String incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus,
                           int enchantmentValue, String repairItems) {
}
