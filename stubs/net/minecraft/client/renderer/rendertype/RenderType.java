// Stand-in for Minecraft's RenderType: how, and with which texture, a model is drawn.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {
}
