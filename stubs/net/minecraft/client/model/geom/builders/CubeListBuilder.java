// Stand-in for Minecraft's CubeListBuilder: a part's boxes.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<float[]> boxes = new ArrayList<>();

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    /** Where a box takes its texture does not change its shape, the one thing the stand-in draws. */
    public CubeListBuilder texOffs(int u, int v) {
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        float grow = deformation.grow();
        boxes.add(new float[] {x - grow, y - grow, z - grow, x + width + grow, y + height + grow, z + depth + grow});
        return this;
    }

    List<float[]> boxes() {
        return boxes;
    }
}
