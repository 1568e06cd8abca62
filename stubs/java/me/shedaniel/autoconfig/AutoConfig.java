// Replacement for Cloth Config's AutoConfig.
package me.shedaniel.autoconfig;

import java.lang.reflect.Field;
import java.util.*;
import java.util.function.*;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, BiFunction<Config, Class<T>, GsonConfigSerializer<T>> serializer) {
        ConfigHolder<T> holder = new ConfigHolder<>(serializer.apply(configClass.getAnnotation(Config.class), configClass));
        HOLDERS.put(configClass, holder);
        return holder;
    }

    /**
     * Builds a bare screen listing only public boolean fields, unlike Cloth Config's full screen.
     * There is one 24-pixel row per field starting at y 30, and clicking a row flips that field.
     */
    public static Supplier<Screen> getConfigScreen(Class<?> configClass, Screen parent) {
        Object config = HOLDERS.get(configClass).getConfig();
        String prefix = "text.autoconfig." + configClass.getAnnotation(Config.class).name();
        List<Field> fields = Arrays.stream(configClass.getFields()).filter(field -> field.getType() == boolean.class).toList();
        return () -> new Screen(Component.translatable(prefix + ".title")) {
            public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
                graphics.text(title.getString(), 20, 8);
                for (int row = 0; row < fields.size(); row++) {
                    graphics.text(Component.translatable(prefix + ".option." + fields.get(row).getName()).getString() + ": " + value(row, false), 20, 30 + 24 * row);
                }
            }

            public void mouseClicked(double mouseX, double mouseY, int button) {
                // For example, y 40 gives floorDiv(10, 24) = 0, the first row, while y 29 gives -1
                // and is ignored.
                int row = Math.floorDiv((int) mouseY - 30, 24);
                if (row >= 0 && row < fields.size()) value(row, true);
            }

            public void onClose() {
                HOLDERS.get(configClass).save();
                minecraft.setScreen(parent);
            }

            private boolean value(int row, boolean flip) {
                try {
                    fields.get(row).setBoolean(config, fields.get(row).getBoolean(config) ^ flip);
                    return fields.get(row).getBoolean(config);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}
