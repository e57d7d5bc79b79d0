// Stand-in for DataFixerUpper's Codec: a plain marker, since the stand-in host saves nothing.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() { };
}
