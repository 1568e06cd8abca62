/*
 * Drives the mod through villager trading. Each test gets a fresh level-1 librarian and the
 * client-side offer list seen when trading opens, written as unlock level then offer. The tests
 * cover the entrypoints, the preview of higher-level offers, the trading screen's locked rows and
 * tooltips, level-up, save and load, profession change and the config screen. JUnit makes a new
 * instance for each test, so the instance fields are rebuilt every time, while PLAYER and CLIENT
 * are static and shared.
 */
package com.lorsator.villagertweaks;

import static org.junit.jupiter.api.Assertions.*;

import com.lorsator.villagertweaks.config.VillagerTweaksConfig;
import com.lorsator.villagertweaks.trade.*;
import com.terraformersmc.modmenu.api.ModMenuApi;
import dev.architectury.networking.NetworkManager;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.*;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.storage.*;
import org.junit.jupiter.api.Test;

class VillagerTweaksTest {
    static final ServerPlayer PLAYER = new ServerPlayer();
    /**
     * The client's open menu and screen persist between tests, so each test starts from the
     * trading session its own field setup opened.
     */
    static final Minecraft CLIENT = Minecraft.getInstance();
    final Villager librarian = librarian();
    /**
     * Filled before each test body runs, which makes it the trading view of a level-1 librarian
     * that has just been created.
     */
    final List<String> shown = trade(librarian);

    static Villager librarian() {
        Villager villager = new Villager(EntityType.VILLAGER, new ServerLevel());
        villager.setVillagerData(new VillagerData(VillagerProfession.LIBRARIAN, 1));
        return villager;
    }

    // Opens trading with any villager given; the client's offers as "unlock level: offer".
    static List<String> trade(Villager villager) {
        // With null, no interaction happens and the method just re-reads the menu already open,
        // for example after a packet or a level-up.
        if (villager != null) villager.mobInteract(PLAYER);
        // Throws ClassCastException if trading is not open, or if the mixin did not reach
        // MerchantOffer.
        return ((MerchantMenu) CLIENT.player.containerMenu).getOffers().stream().map(offer -> ((LockableOffer) offer).vt$getUnlockLevel() + ": " + offer).toList();
    }

    static String draw(int mouseX, int mouseY) {
        // Records what the current screen draws for this mouse position and returns the recorded
        // call list as a string.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        CLIENT.screen.extractContents(graphics, mouseX, mouseY, 0);
        return graphics.drawn.toString();
    }

    @Test
    void startRunsTheEntrypoints() throws Exception {
        FabricDataGenerator generator = new FabricDataGenerator();
        // Runs the first datagen entrypoint declared in any fabric.mod.json on the classpath, and
        // expects exactly one pack.
        FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class).get(0).onInitializeDataGenerator(generator);
        assertEquals(1, generator.packs);
        // Registering the config at boot reads the file and writes it back, so it exists by now.
        // The receive check passes only once networking has registered a receiver for this
        // payload.
        assertTrue(Files.exists(Path.of("config/villagertweaks.json")) && NetworkManager.canPlayerReceive(PLAYER, LockedTradesPayload.ID));
    }

    @Test
    void openingTradesPreviewsEachHigherLevelOnce() {
        // Takes the first character of each entry: ten offers, two usable now (0) and two
        // previewed for each of levels 2 to 5.
        assertEquals("0022334455", shown.stream().map(offer -> offer.substring(0, 1)).reduce("", String::concat));
        // Reopening trades must not re-roll anything: the same offers come back with the same
        // levels.
        assertEquals(shown, trade(librarian));
        // A payload addressed to a container id other than the open one is expected to leave the
        // client's offers untouched.
        NetworkManager.sendToPlayer(PLAYER, new LockedTradesPayload(CLIENT.player.containerMenu.containerId + 1, List.of()));
        assertEquals(shown, trade(null));
    }

    @Test
    void tradingScreenCoversAndExplainsLockedRows() {
        MerchantScreen screen = (MerchantScreen) CLIENT.screen;
        // A scrollY of -1 raises scrollOff from 0 to 1, so every visible row is shifted down by
        // one offer.
        screen.mouseScrolled(0, 0, 0, -1);
        // Rows from 107,70 are 20 px high; row 1 shows offer 2, the first locked: its costs, a gap, its result.
        assertTrue(draw(0, 0).startsWith("[fill 107,90 to 195,110 colour b8303030 stratum 1, fill 107,110"));
        MerchantMenu menu = (MerchantMenu) CLIENT.player.containerMenu;
        MerchantOffer offer = menu.getOffers().get(2);
        String[] items = {offer.getCostA().item(), offer.getCostB().item(), "", offer.getResult().item()};
        for (int slot = 0; slot < 4; slot++) {
            // On row 1, x 112, 147, 132 and 182 must tooltip the first cost, the second cost,
            // nothing for the gap, and then the result, each with an Apprentice line. The regex
            // keeps the item name and gives empty text when no such tooltip is drawn.
            assertEquals(items[slot], draw(new int[] {112, 147, 132, 182}[slot], 100).replaceAll(".*: (\\w+) / Available at Apprentice.*|.*", "$1"));
        }
        // With scrollOff at 1, these presses pick offer 1 and then offer 2. The hint must stay at
        // 1, so choosing the locked offer 2 is refused.
        screen.pressTradeButton(0);
        screen.pressTradeButton(1);
        assertEquals(1, menu.selectionHint);
    }

    @Test
    void levelUpWhileTradingGainsThePreviewedOffers() {
        // One trade followed by 40 ticks must bring the librarian to level 2 and give it
        // regeneration.
        librarian.notifyTrade(librarian.getOffers().get(0));
        for (int tick = 0; tick < 40; tick++) {
            librarian.tick();
        }
        assertEquals(2, librarian.getVillagerData().level());
        assertEquals("regeneration", librarian.effects.get(0).effect());
        // The level-2 previews become ordinary offers (level 0) and every other entry stays as it
        // was, so no offer is rolled again.
        assertEquals(shown.stream().map(offer -> offer.replaceFirst("^2", "0")).toList(), trade(null));
    }

    @Test
    void loadedVillagerPreviewsTheSavedOffers() {
        ValueOutput output = new ValueOutput();
        librarian.saveWithoutId(output);
        Villager loaded = librarian();
        loaded.load(new ValueInput(output.values));
        // Entries 2 to 9, the previews, must survive a save and a load into a fresh librarian.
        assertEquals(shown.subList(2, 10), trade(loaded).subList(2, 10));
    }

    @Test
    void newProfessionDropsTheRolledOffers() {
        // Switching to farmer must replace the librarian previews with farmer offers, again
        // previewed for levels 2 to 5.
        librarian.setVillagerData(new VillagerData(VillagerProfession.FARMER, 1));
        String farmer = trade(librarian).toString();
        assertTrue(farmer.matches("\\[0: .*(wheat|bread).*2: .*pumpkin.*3: .*(melon|cookie).*4: .*(potato|cake).*5: .*carrot.*"), farmer);
    }

    @Test
    void modMenuScreenTurnsThePreviewOff() throws Exception {
        // Opens the config screen from the first modmenu entrypoint, with the current screen as
        // its parent.
        CLIENT.setScreen(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(CLIENT.screen));
        try {
            assertEquals("[text Villager Tweaks at 20,8, text Enable trade preview: true at 20,30]", draw(0, 0));
            // y 40 falls in the first row (floorDiv(40 - 30, 24) = 0), so the click flips
            // enableTradePreview to false.
            CLIENT.screen.mouseClicked(20, 40, 0);
            CLIENT.screen.onClose();
            assertTrue(Files.readString(Path.of("config/villagertweaks.json")).contains("\"enableTradePreview\":false"));
            // With the preview off, a new librarian lists only its two current offers.
            assertEquals(2, trade(librarian()).size());
        } finally {
            // Restores the setting both in memory and on disk, because CONFIG and the file are
            // shared with later tests.
            VillagerTweaksConfig.CONFIG.getConfig().enableTradePreview = true;
            VillagerTweaksConfig.CONFIG.save();
        }
    }
}
