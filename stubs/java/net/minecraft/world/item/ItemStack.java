// Stand-in for the game's item stack.
package net.minecraft.world.item;

import java.util.Optional;

public record ItemStack(String item, int count) {
    public static final ItemStack EMPTY = new ItemStack("", 0);

    public static ItemStack parse(String text) { return new ItemStack(text.split(" ")[1], Integer.parseInt(text.split(" ")[0])); }
    public boolean isEmpty() { return count == 0; }
    /**
     * Always empty; the game asks the item.
     */
    public Optional<?> getTooltipImage() { return Optional.empty(); }
}
