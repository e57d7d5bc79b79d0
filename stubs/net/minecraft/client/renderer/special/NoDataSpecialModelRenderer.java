// Stand-in for Minecraft's NoDataSpecialModelRenderer: an item renderer that reads nothing of the stack.
package net.minecraft.client.renderer.special;

import java.util.function.Consumer;

import org.joml.Vector3fc;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.SubmitNodeCollector;

public interface NoDataSpecialModelRenderer extends SpecialModelRenderer {
    void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int packedLight, int packedOverlay,
                boolean isExtendedView, int outlineColor);

    void getExtents(Consumer<Vector3fc> consumer);

    interface Unbaked {
        MapCodec<? extends Unbaked> type();

        NoDataSpecialModelRenderer bake(SpecialModelRenderer.BakingContext context);
    }
}
