// Replacement for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Codec.MapCodec;
import java.util.Map;
import java.util.function.*;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }
    private Object encode(O value) { return field.codec().encode(getter.apply(value)); }
    /**
     * A missing key hands null to the field codec, where DataFixerUpper reports an error result
     * instead.
     */
    private F decode(Map<?, ?> data) { return field.codec().decode(data.get(field.name())); }

    public static final class Instance<O> {
        public <A, B> Group<O, A, B> group(RecordCodecBuilder<O, A> first, RecordCodecBuilder<O, B> second) { return new Group<>(first, second); }
    }

    public record Group<O, A, B>(RecordCodecBuilder<O, A> first, RecordCodecBuilder<O, B> second) {
        public Codec<O> apply(Instance<O> instance, BiFunction<A, B, O> factory) {
            return new Codec<>(value -> Map.of(first.field.name(), first.encode(value), second.field.name(), second.encode(value)), data -> factory.apply(first.decode((Map<?, ?>) data), second.decode((Map<?, ?>) data)));
        }
    }
}
