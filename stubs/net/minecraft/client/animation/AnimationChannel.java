// Stand-in for Minecraft's AnimationChannel: what a bone's keyframes move.
package net.minecraft.client.animation;

public record AnimationChannel(Targets target, Keyframe... keyframes) {
    /** Rotation and position add to the part's pose, scale multiplies it. */
    public enum Targets {
        POSITION, ROTATION, SCALE
    }

    /** The stand-in blends every channel linearly between the keyframes around the time. */
    public enum Interpolations {
        CATMULLROM
    }
}
