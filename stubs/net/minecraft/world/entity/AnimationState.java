// Stand-in for Minecraft's AnimationState: whether an animation runs, and the tick it started on.
package net.minecraft.world.entity;

public class AnimationState {
    private boolean started;
    private int startTick;

    public void start(int tickCount) {
        started = true;
        startTick = tickCount;
    }

    public void stop() {
        started = false;
    }

    public void startIfStopped(int tickCount) {
        if (!started) start(tickCount);
    }

    public void copyFrom(AnimationState other) {
        started = other.started;
        startTick = other.startTick;
    }

    public boolean isStarted() {
        return started;
    }

    public int startTick() {
        return startTick;
    }
}
