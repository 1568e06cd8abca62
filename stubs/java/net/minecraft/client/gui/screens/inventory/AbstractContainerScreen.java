// Stand-in for the game's container screen, in a 480x270 window.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final int leftPos;
    protected final int topPos;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        // These are fixed at construction, whereas the game recomputes them in init from the
        // window size.
        leftPos = (480 - imageWidth) / 2;
        topPos = (270 - imageHeight) / 2;
    }
}
