package com.lorsator.villagertweaks.trade;

/**
 * Per-offer extension that records the level at which a trade is allowed to unlock. Mixed into
 * {@link net.minecraft.world.item.trading.MerchantOffer}. {@code 0} means the trade is always available.
 */
public interface LockableOffer {
    /**
     * Zero or less means unlocked; any positive value keeps the offer locked.
     */
    int vt$getUnlockLevel();

    void vt$setUnlockLevel(int level);

    default boolean vt$isLocked() {
        return this.vt$getUnlockLevel() > 0;
    }
}
