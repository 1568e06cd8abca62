/*
 * Holds the mod's settings, which AutoConfig loads and saves under the mod id. CONFIG stays null
 * until VillagerTweaksMod.init registers the class.
 */
package com.lorsator.villagertweaks.config;

import com.lorsator.villagertweaks.ModInfo;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.ConfigHolder;
import me.shedaniel.autoconfig.annotation.Config;

@Config(name = ModInfo.MOD_ID)
public class VillagerTweaksConfig implements ConfigData {
    public static ConfigHolder<VillagerTweaksConfig> CONFIG;

    public boolean enableTradePreview = true;
}
