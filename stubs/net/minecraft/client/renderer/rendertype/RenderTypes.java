// Stand-in for Minecraft's RenderTypes: a texture missing from the resources is an error.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    public static RenderType entityTranslucent(Identifier texture) {
        return create("entity_translucent", texture);
    }

    public static RenderType entityTranslucentEmissive(Identifier texture) {
        return create("entity_translucent_emissive", texture);
    }

    private static RenderType create(String name, Identifier texture) {
        // Minecraft checks no texture when making a render type; an absent one draws as the
        // missing-texture pattern.
        if (RenderTypes.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) == null) {
            throw new IllegalArgumentException("Missing texture " + texture);
        }
        return new RenderType(name, texture);
    }
}
