// Stand-in for the game's screen.
package net.minecraft.client.gui.screens;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public abstract class Screen {
    protected final Minecraft minecraft = Minecraft.getInstance();
    protected final Object font = new Object();
    protected final Component title;

    protected Screen(Component title) { this.title = title; }
    /**
     * Returns only the item's name, without the further lines the game adds.
     */
    public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack stack) { return List.of(Component.translatable(stack.item())); }
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}
    public void mouseClicked(double mouseX, double mouseY, int button) {}
    public void onClose() {}
}
