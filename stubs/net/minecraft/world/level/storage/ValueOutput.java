// Stand-in for Minecraft's ValueOutput: the host writes no saves.
package net.minecraft.world.level.storage;

public interface ValueOutput {
}
