/*
 * Registers the config with AutoConfig, keeping its holder in VillagerTweaksConfig.CONFIG, and
 * then sets up trade preview networking. It is called once at startup.
 */
package com.lorsator.villagertweaks;

import com.lorsator.villagertweaks.config.VillagerTweaksConfig;
import com.lorsator.villagertweaks.trade.TradePreviewNetworking;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

public final class VillagerTweaksMod {
    public static void init() {
        VillagerTweaksConfig.CONFIG = AutoConfig.register(VillagerTweaksConfig.class, GsonConfigSerializer::new);
        TradePreviewNetworking.init();
    }
}
