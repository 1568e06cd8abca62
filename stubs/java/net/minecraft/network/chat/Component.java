// Stand-in for the game's text component.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.*;
import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.util.FormattedCharSequence;

public record Component(String key, Object... args) {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    static {
        for (File namespace : new File(Component.class.getResource("/assets").getPath()).listFiles()) {
            LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(Component.class.getResourceAsStream("/assets/" + namespace.getName() + "/lang/en_us.json")), Map.class));
        }
    }

    public static Component translatable(String key, Object... args) { return new Component(key, args); }
    /**
     * Drops the formatting, whereas the game sets it on the component's style.
     */
    public Component withStyle(ChatFormatting style) { return this; }
    public String getString() { return String.format(LANGUAGE.getOrDefault(key, key), Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray()); }
    public FormattedCharSequence getVisualOrderText() { return new FormattedCharSequence(getString()); }
}
