// Stand-in for the game's main.
package net.minecraft.client.main;

import com.lorsator.villagertweaks.trade.LockableOffer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.*;
import net.minecraft.world.inventory.MerchantMenu;

public class Main {
    /**
     * Unlike the game's main, this ignores the arguments, boots the loader and prints one
     * librarian's offers and the trading screen's drawing.
     */
    public static void main(String[] args) throws Exception {
        FabricLoader.boot();
        Client.run();
    }

    /** Loads the game's classes only once the mixins are in place. */
    private static class Client {
        static void run() {
            Villager villager = new Villager(EntityType.VILLAGER, new ServerLevel());
            villager.setVillagerData(new VillagerData(VillagerProfession.LIBRARIAN, 1));
            villager.mobInteract(new ServerPlayer());
            ((MerchantMenu) Minecraft.getInstance().player.containerMenu).getOffers().forEach(offer -> System.out.println("unlock level " + ((LockableOffer) offer).vt$getUnlockLevel() + ": " + offer));
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            Minecraft.getInstance().screen.extractContents(graphics, 182, 120, 0);
            graphics.drawn.forEach(System.out::println);
        }
    }
}
