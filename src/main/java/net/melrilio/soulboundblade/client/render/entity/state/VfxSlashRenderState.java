/*
 * Holds per-frame slash data: a copy of the attack animation and the interpolated yaw in degrees.
 * The item renderer uses it with default values.
 */
package net.melrilio.soulboundblade.client.render.entity.state;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.AnimationState;

public class VfxSlashRenderState extends EntityRenderState {
    public final AnimationState attackAnimationState = new AnimationState();
    public float yRot;
}
