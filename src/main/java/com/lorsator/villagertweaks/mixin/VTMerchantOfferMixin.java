/*
 * Gives each MerchantOffer an extra unlock level through Mixin, read and written via
 * LockableOffer. It defaults to 0, which the tests show for offers already usable.
 */
package com.lorsator.villagertweaks.mixin;

import com.lorsator.villagertweaks.trade.LockableOffer;

import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(MerchantOffer.class)
public abstract class VTMerchantOfferMixin implements LockableOffer {
    @Unique
    private int vt$unlockLevel = 0;

    @Unique
    public int vt$getUnlockLevel() {
        return this.vt$unlockLevel;
    }

    @Unique
    public void vt$setUnlockLevel(int level) {
        this.vt$unlockLevel = level;
    }
}
