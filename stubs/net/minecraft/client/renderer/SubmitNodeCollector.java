// Stand-in for Minecraft's SubmitNodeCollector: prints each model submitted, with its bounds in blocks.
package net.minecraft.client.renderer;

import java.util.function.Consumer;

import org.joml.Vector3f;
import org.joml.Vector3fc;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
    /**
     * The overlay, tint, sprite, outline colour and crumbling arguments are ignored; only the
     * render type, texture, light and posed box corners reach the printout.
     */
    public <S> void submitModel(EntityModel<? super S> model, S state, PoseStack poseStack, RenderType renderType,
                                int light, int overlay, int tintColor, Object sprite, int outlineColor, Object crumbling) {
        System.out.printf("  %s %s light %d bounds %s%n", renderType.name(), renderType.texture(), light,
                bounds(points -> model.root().getExtentsForGui(poseStack, points)));
    }

    /** The smallest box around every point that the source gives. */
    public static String bounds(Consumer<Consumer<Vector3fc>> source) {
        Vector3f min = new Vector3f(Float.POSITIVE_INFINITY);
        Vector3f max = new Vector3f(Float.NEGATIVE_INFINITY);
        source.accept(point -> {
            min.min(point);
            max.max(point);
        });
        return String.format("(%.2f, %.2f, %.2f)..(%.2f, %.2f, %.2f)", min.x, min.y, min.z, max.x, max.y, max.z);
    }
}
