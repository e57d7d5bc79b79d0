/*
 * Carries the ring's lifesteal animation from the entity to the renderer, refilled each frame by
 * extractRenderState.
 */
package net.melrilio.soulboundblade.client.render.entity.state;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.AnimationState;

public class VfxRingRenderState extends EntityRenderState {
    public final AnimationState lifestealAnimationState = new AnimationState();
}
