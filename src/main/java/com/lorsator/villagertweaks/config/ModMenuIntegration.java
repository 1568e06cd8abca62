/*
 * Gives Mod Menu a client-only factory that opens the AutoConfig screen for VillagerTweaksConfig.
 */
package com.lorsator.villagertweaks.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each call builds a new screen, and parent is passed in so the screen has a screen to go
        // back to.
        return parent -> AutoConfig.getConfigScreen(VillagerTweaksConfig.class, parent).get();
    }
}
