// Stand-in for the game's trading screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;

public class MerchantScreen extends AbstractContainerScreen<MerchantMenu> {
    private int shopItem;
    private int scrollOff;

    public MerchantScreen(MerchantMenu menu, Inventory inventory, Component title) { super(menu, inventory, title, 276, 166); }
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}
    /**
     * Only sets the hint, where the game's version also moves items and sends the choice to the
     * server.
     */
    private void postButtonClick() { menu.selectionHint = shopItem; }
    public void pressTradeButton(int row) { shopItem = row + scrollOff; postButtonClick(); }
    public void mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { scrollOff -= (int) scrollY; }
}
