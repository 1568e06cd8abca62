/*
 * Greys out trades flagged as locked on the merchant screen, shows their unlock level on hover,
 * and stops them from being selected. Clicking a trade button goes through postButtonClick, and
 * the head injection there checks the chosen index against the menu's offers. If that offer is
 * locked, it puts back the last accepted selection and cancels the click. After the screen
 * contents are extracted, the tail injection walks the visible rows from scrollOff and fills a
 * dark rectangle over each locked row. When the mouse is over such a row, it builds a tooltip for
 * the hovered item plus a line naming the level. Locked state and unlock level come from offers
 * that implement LockableOffer.
 */
package com.lorsator.villagertweaks.mixin;

import com.lorsator.villagertweaks.trade.LockableOffer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MerchantScreen.class)
public abstract class VTMerchantScreenMixin extends AbstractContainerScreen<MerchantMenu> {
    /**
     * Number of trade rows checked per frame, starting at scrollOff; offers past scrollOff + 7 are
     * never overlaid.
     */
    @Unique
    private static final int VT$ROWS = 7;
    @Unique
    private static final int VT$BUTTON_X = 5;
    /**
     * A row's top edge is topPos + 18 + row * 20, so row 3 starts at topPos + 78.
     */
    @Unique
    private static final int VT$BUTTON_Y = 18;
    @Unique
    private static final int VT$BUTTON_WIDTH = 88;
    @Unique
    private static final int VT$BUTTON_HEIGHT = 20;
    /**
     * Fill colour in ARGB: alpha 0xB8 (184 of 255) makes the grey about 72% opaque.
     */
    @Unique
    private static final int VT$LOCKED_OVERLAY = 0xB8303030;

    @Shadow private int shopItem;
    @Shadow private int scrollOff;

    /**
     * Last shopItem accepted by a click; starts at 0 and is what a click on a locked trade snaps
     * back to.
     */
    @Unique
    private int vt$selectedOffer = 0;

    public VTMerchantScreenMixin(MerchantMenu menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        super(menu, inventory, title, imageWidth, imageHeight);
    }

    @Inject(method = "postButtonClick", at = @At("HEAD"), cancellable = true)
    private void vt$ignoreLockedTrades(CallbackInfo ci) {
        MerchantOffers offers = this.menu.getOffers();
        // The bounds check guards offers.get. An out-of-range shopItem counts as not locked and is
        // stored as the selection.
        if (this.shopItem >= 0 && this.shopItem < offers.size() && vt$isLocked(offers.get(this.shopItem))) {
            // Snap back to the last selected item
            this.shopItem = this.vt$selectedOffer;
            // Cancelling skips the rest of the original postButtonClick for this click.
            ci.cancel();
        } else {
            this.vt$selectedOffer = this.shopItem;
        }
    }

    @Inject(method = "extractContents", at = @At("TAIL"))
    private void vt$markLockedTrades(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        MerchantOffers offers = this.menu.getOffers();

        // Starts a new stratum at most once per frame, and only if a visible row is locked, so all
        // overlays share it.
        boolean startedStratum = false;
        for (int row = 0; row < VT$ROWS; row++) {
            int offerIndex = row + this.scrollOff;
            // Stops early when fewer than seven offers remain below the scroll position.
            if (offerIndex >= offers.size()) {
                break;
            }
            MerchantOffer offer = offers.get(offerIndex);
            if (!vt$isLocked(offer)) {
                continue;
            }

            if (!startedStratum) {
                graphics.nextStratum();
                startedStratum = true;
            }

            int x = this.leftPos + VT$BUTTON_X;
            int y = this.topPos + VT$BUTTON_Y + row * VT$BUTTON_HEIGHT;
            graphics.fill(x, y, x + VT$BUTTON_WIDTH, y + VT$BUTTON_HEIGHT, VT$LOCKED_OVERLAY);

            // Half-open hit test: the pixel at x + 88 already belongs outside the row.
            if (mouseX >= x && mouseX < x + VT$BUTTON_WIDTH && mouseY >= y && mouseY < y + VT$BUTTON_HEIGHT) {
                // Passes the mouse's horizontal offset inside the row, so the tooltip can tell
                // which slot is under the mouse.
                vt$extractLockedTooltip(graphics, offer, mouseX - x, mouseX, mouseY);
            }
        }
    }

    @Unique
    private void vt$extractLockedTooltip(GuiGraphicsExtractor graphics, MerchantOffer offer, int xInRow, int mouseX, int mouseY) {
        ItemStack hovered = ItemStack.EMPTY;
        // Offset zones are 0–19 for the first cost, 31–49 for the second cost and 66 and up for
        // the result. A value of 40 picks cost B; the gaps at 20–30 and 50–65 show nothing.
        if (xInRow < 20) {
            hovered = offer.getCostA();
        } else if (xInRow > 30 && xInRow < 50) {
            hovered = offer.getCostB();
        } else if (xInRow > 65) {
            hovered = offer.getResult();
        }
        // An empty stack, such as a trade with no second cost, gives no tooltip.
        if (hovered.isEmpty()) {
            return;
        }

        List<Component> lines = new ArrayList<>(Screen.getTooltipFromItem(this.minecraft, hovered));

        // The cast holds because this is only reached for offers that vt$isLocked accepted, which
        // requires LockableOffer.
        int level = ((LockableOffer) offer).vt$getUnlockLevel();
        // Level 3, for example, is shown through the key merchant.level.3.
        lines.add(Component.translatable("tooltip.villagertweaks.available_at_level", Component.translatable("merchant.level." + level)).withStyle(ChatFormatting.YELLOW));

        List<FormattedCharSequence> visualLines = lines.stream().map(Component::getVisualOrderText).toList();
        graphics.setTooltipForNextFrame(this.font, visualLines, hovered.getTooltipImage(), DefaultTooltipPositioner.INSTANCE, mouseX, mouseY, true, null);
    }

    @Unique
    private static boolean vt$isLocked(MerchantOffer offer) {
        // An offer that does not implement LockableOffer is never locked.
        return offer instanceof LockableOffer lockable && lockable.vt$isLocked();
    }
}
