// Replacement for DataFixerUpper's Codec and MapCodec.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.Function;

/**
 * Encodes to plain Java objects and throws on bad data, whereas DataFixerUpper codecs work through
 * DynamicOps and return a DataResult.
 */
public record Codec<A>(Function<A, Object> encoder, Function<Object, A> decoder) {
    public static final Codec<Integer> INT = new Codec<>(value -> value, data -> ((Number) data).intValue());

    public Object encode(A value) { return encoder.apply(value); }
    public A decode(Object data) { return decoder.apply(data); }
    public MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
    public Codec<List<A>> listOf() { return new Codec<>(list -> list.stream().map(this::encode).toList(), data -> ((List<?>) data).stream().map(this::decode).toList()); }

    public record MapCodec<A>(String name, Codec<A> codec) {
        public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
    }
}
