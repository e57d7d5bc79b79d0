// Stand-in for Minecraft's Keyframe: a channel's value at a time in seconds.
package net.minecraft.client.animation;

import org.joml.Vector3fc;

public record Keyframe(float timestamp, Vector3fc target, AnimationChannel.Interpolations interpolation) {
}
