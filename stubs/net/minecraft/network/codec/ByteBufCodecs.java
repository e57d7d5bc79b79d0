// Stand-in for Minecraft's ByteBufCodecs: the host sends no bytes, so a stream codec is a plain codec.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;

public final class ByteBufCodecs {
    public static final Codec<Integer> VAR_INT = Codec.INT;
}
