// Stand-in for the game's trading menu.
package net.minecraft.world.inventory;

import net.minecraft.world.item.trading.MerchantOffers;

/**
 * Holds offers only, without the game's slots.
 */
public class MerchantMenu extends AbstractContainerMenu {
    private MerchantOffers offers = new MerchantOffers();
    public int selectionHint;

    public MerchantMenu(int containerId) { super(containerId); }
    public MerchantOffers getOffers() { return offers; }
    public void setOffers(MerchantOffers offers) { this.offers = offers; }
}
