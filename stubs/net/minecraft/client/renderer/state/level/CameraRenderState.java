// Stand-in for Minecraft's CameraRenderState: the renderers read nothing of the camera.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
