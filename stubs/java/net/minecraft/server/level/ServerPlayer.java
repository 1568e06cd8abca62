// Stand-in for the game's server player, also the client's player.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffers;

/**
 * Acts as the client player and fills the client menu directly; the game sends packets instead.
 */
public class ServerPlayer extends Player {
    public ServerPlayer() { Minecraft.getInstance().player = this; }

    public void openMerchantMenu() {
        containerMenu = new MerchantMenu(1);
        Minecraft.getInstance().setScreen(new MerchantScreen((MerchantMenu) containerMenu, new Inventory(), Component.translatable("merchant.trades")));
    }

    public void sendMerchantOffers(MerchantOffers offers) { ((MerchantMenu) containerMenu).setOffers(MerchantOffers.CODEC.decode(MerchantOffers.CODEC.encode(offers))); }
}
