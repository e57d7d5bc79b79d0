// Stand-in for Minecraft's SynchedEntityData: the host syncs no entity data, so its builder holds nothing.
package net.minecraft.network.syncher;

public class SynchedEntityData {
    public static class Builder {
    }
}
