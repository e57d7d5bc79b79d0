// Stand-in for Minecraft's SpecialModelRenderer: what an item renderer is baked with.
package net.minecraft.client.renderer.special;

import net.minecraft.client.model.geom.EntityModelSet;

public interface SpecialModelRenderer {
    @FunctionalInterface
    interface BakingContext {
        EntityModelSet entityModelSet();
    }
}
