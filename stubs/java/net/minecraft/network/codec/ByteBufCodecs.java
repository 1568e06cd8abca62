// Stand-in for the game's stream codecs.
package net.minecraft.network.codec;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;
import net.minecraft.network.RegistryFriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = new StreamCodec<>(RegistryFriendlyByteBuf::writeVarInt, RegistryFriendlyByteBuf::readVarInt);

    static <B extends RegistryFriendlyByteBuf, V> Function<StreamCodec<B, V>, StreamCodec<B, List<V>>> list() {
        // Decodes to an unmodifiable list, where the game's codec builds an ArrayList.
        return codec -> new StreamCodec<>((buffer, list) -> {
            buffer.writeVarInt(list.size());
            list.forEach(value -> codec.encode(buffer, value));
        }, buffer -> Stream.generate(() -> codec.decode(buffer)).limit(buffer.readVarInt()).toList());
    }
}
