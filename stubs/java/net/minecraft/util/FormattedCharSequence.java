// Stand-in for the game's laid-out text.
package net.minecraft.util;

public record FormattedCharSequence(String text) {}
