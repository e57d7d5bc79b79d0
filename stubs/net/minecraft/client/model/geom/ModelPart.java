// Stand-in for Minecraft's ModelPart: a posed part with boxes (in pixels, 16 a block) and named children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector3fc;

import com.mojang.blaze3d.vertex.PoseStack;

/**
 * Boxes are bare bounds with no faces or texture, and there is no visible flag, unlike Minecraft's
 * ModelPart, whose cubes carry textured polygons and which can be hidden.
 */
public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot, xScale, yScale, zScale;
    /** Each box as {minX, minY, minZ, maxX, maxY, maxZ}. */
    private final List<float[]> boxes;
    private final Map<String, ModelPart> children;
    private final PartPose initialPose;

    public ModelPart(List<float[]> boxes, Map<String, ModelPart> children, PartPose initialPose) {
        this.boxes = boxes;
        this.children = children;
        this.initialPose = initialPose;
        resetPose();
    }

    public void resetPose() {
        x = initialPose.x();
        y = initialPose.y();
        z = initialPose.z();
        xRot = initialPose.xRot();
        yRot = initialPose.yRot();
        zRot = initialPose.zRot();
        xScale = yScale = zScale = 1.0f;
    }

    public Stream<ModelPart> getAllParts() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts));
    }

    public Optional<ModelPart> getAnyDescendantWithName(String name) {
        return children.containsKey(name) ? Optional.of(children.get(name))
                : children.values().stream().flatMap(child -> child.getAnyDescendantWithName(name).stream()).findFirst();
    }

    /** Gives every box corner of this tree, through the pose stack and each part's pose, in blocks. */
    public void getExtentsForGui(PoseStack poseStack, Consumer<Vector3fc> output) {
        poseStack.pushPose();
        poseStack.translate(x / 16.0f, y / 16.0f, z / 16.0f);
        poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        poseStack.scale(xScale, yScale, zScale);
        for (float[] box : boxes) {
            for (int corner = 0; corner < 8; corner++) {
                Vector3f point = new Vector3f(box[(corner & 1) * 3], box[1 + (corner & 2) / 2 * 3], box[2 + (corner & 4) / 4 * 3]);
                output.accept(poseStack.last().transformPosition(point.div(16.0f)));
            }
        }
        children.values().forEach(child -> child.getExtentsForGui(poseStack, output));
        poseStack.popPose();
    }
}
