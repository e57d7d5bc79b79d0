// Stand-in for Minecraft's ValueInput: the host loads no saves.
package net.minecraft.world.level.storage;

public interface ValueInput {
}
