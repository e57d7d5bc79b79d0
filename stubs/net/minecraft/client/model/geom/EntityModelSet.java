// Stand-in for Minecraft's EntityModelSet: bakes the model layers registered through ModelLayerRegistry.
package net.minecraft.client.model.geom;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;

public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        ModelLayerRegistry.TexturedLayerDefinitionProvider provider = ModelLayerRegistry.get(layer);
        if (provider == null) throw new IllegalArgumentException("No model for layer " + layer);
        return provider.createModelData().bakeRoot();
    }
}
