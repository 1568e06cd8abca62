// Stand-in for the game's save data writer.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.*;

public class ValueOutput {
    public final Map<String, Object> values = new HashMap<>();

    public <T> void store(String key, Codec<T> codec, T value) { values.put(key, codec.encode(value)); }
}
