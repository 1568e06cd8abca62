// Stand-in for the game's GUI drawing: records it.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();
    private int stratum;

    public void nextStratum() { stratum++; }
    public void fill(int x1, int y1, int x2, int y2, int color) { drawn.add("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " colour " + Integer.toHexString(color) + " stratum " + stratum); }
    public void text(String text, int x, int y) { drawn.add("text " + text + " at " + x + "," + y); }

    /**
     * Ignores the font, image, positioner, background and focus arguments, keeping only the
     * position and line texts.
     */
    public void setTooltipForNextFrame(Object font, List<FormattedCharSequence> lines, Object image, Object positioner, int x, int y, boolean focused, Object background) {
        drawn.add("tooltip at " + x + "," + y + ": " + String.join(" / ", lines.stream().map(FormattedCharSequence::text).toList()));
    }
}
