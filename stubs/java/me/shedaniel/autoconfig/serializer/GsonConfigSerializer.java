// Replacement for AutoConfig's Gson serializer.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import java.io.*;
import java.nio.file.*;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import net.fabricmc.loader.api.FabricLoader;

public record GsonConfigSerializer<T extends ConfigData>(Path path, Class<T> configClass) {
    public GsonConfigSerializer(Config definition, Class<T> configClass) { this(FabricLoader.getInstance().getConfigDir().resolve(definition.name() + ".json"), configClass); }
    public T deserialize() { return serialize(null); }

    public T serialize(T config) {
        try {
            // Loading also writes the file back, whereas the library's deserialize only reads it.
            if (config == null) config = new Gson().fromJson(Files.exists(path) ? Files.readString(path) : "{}", configClass);
            Files.createDirectories(path.getParent());
            Files.writeString(path, new Gson().toJson(config));
            return config;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
