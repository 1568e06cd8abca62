// Stand-in for the game's save data reader.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.*;

public record ValueInput(Map<String, Object> values) {
    public <T> Optional<T> read(String key, Codec<T> codec) { return Optional.ofNullable(values.get(key)).map(codec::decode); }
}
