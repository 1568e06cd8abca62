/*
 * Registers a receiver for locked-trade payloads and queues the handling to the game thread. On
 * that thread it replaces the locked offers of the open merchant menu with the offers that were
 * sent, tagging each one with its unlock level.
 */
package com.lorsator.villagertweaks.trade;

import dev.architectury.networking.NetworkManager;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public final class TradePreviewNetworking {
    private TradePreviewNetworking() {
    }

    public static void init() {
        NetworkManager.registerReceiver(NetworkManager.s2c(), LockedTradesPayload.ID, LockedTradesPayload.CODEC,
            (payload, context) -> context.queue(() -> apply(context.getPlayer(), payload)));
    }

    private static void apply(Player player, LockedTradesPayload payload) {
        // Drops a payload whose container id no longer matches the open menu, for example after
        // the menu was closed or replaced.
        if (!(player.containerMenu instanceof MerchantMenu menu) || menu.containerId != payload.containerId()) {
            return;
        }

        MerchantOffers offers = menu.getOffers();
        // Removing the locked offers first stops a repeated payload from stacking duplicates,
        // while unlocked offers keep their place.
        offers.removeIf(offer -> offer instanceof LockableOffer lockable && lockable.vt$isLocked());
        for (LockedTradesPayload.LockedTrade trade : payload.trades()) {
            MerchantOffer offer = trade.offer();
            ((LockableOffer) offer).vt$setUnlockLevel(trade.level());
            offers.add(offer);
        }
    }
}
