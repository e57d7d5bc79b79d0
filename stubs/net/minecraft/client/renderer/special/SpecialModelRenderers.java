// Stand-in for Minecraft's SpecialModelRenderers: each special renderer type id with its codec.
package net.minecraft.client.renderer.special;

import java.util.HashMap;
import java.util.Map;

import com.mojang.serialization.MapCodec;

import net.minecraft.resources.Identifier;

public final class SpecialModelRenderers {
    public static final Map<Identifier, MapCodec<? extends NoDataSpecialModelRenderer.Unbaked>> ID_MAPPER = new HashMap<>();
}
