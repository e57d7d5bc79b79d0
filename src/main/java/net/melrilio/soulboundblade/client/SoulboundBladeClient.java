/*
 * Client entry point that sets up rendering. It registers model layers for the two visual-effect
 * entities and binds each of those entity types to its renderer. It also maps the id
 * soulboundblade:soulbound_blade to the codec of the blade's special item renderer.
 */
package net.melrilio.soulboundblade.client;

import net.melrilio.soulboundblade.client.model.entity.VfxRingModel;
import net.melrilio.soulboundblade.client.model.entity.VfxSlashModel;
import net.melrilio.soulboundblade.client.render.entity.VfxRingRenderer;
import net.melrilio.soulboundblade.client.render.entity.VfxSlashRenderer;
import net.melrilio.soulboundblade.client.render.item.SoulboundBladeItemRenderer;
import net.melrilio.soulboundblade.entity.ModEntities;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.resources.Identifier;

public class SoulboundBladeClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Each layer is paired with the factory that builds its body geometry.
        ModelLayerRegistry.registerModelLayer(VfxSlashModel.LAYER, VfxSlashModel::createBodyLayer);
        ModelLayerRegistry.registerModelLayer(VfxRingModel.LAYER, VfxRingModel::createBodyLayer);
        // Constructor references serve as factories, so the game creates each renderer with the
        // context it supplies.
        EntityRendererRegistry.register(ModEntities.VFX_SLASH, VfxSlashRenderer::new);
        EntityRendererRegistry.register(ModEntities.VFX_RING,  VfxRingRenderer::new);
        // The blade's client item model names this special renderer type.
        SpecialModelRenderers.ID_MAPPER.put(Identifier.fromNamespaceAndPath("soulboundblade", "soulbound_blade"),
                SoulboundBladeItemRenderer.Unbaked.MAP_CODEC);
    }
}
