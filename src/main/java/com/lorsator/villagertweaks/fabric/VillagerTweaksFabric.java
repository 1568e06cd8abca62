package com.lorsator.villagertweaks.fabric;

import com.lorsator.villagertweaks.VillagerTweaksMod;

import net.fabricmc.api.ModInitializer;

/**
 * The Fabric instantiation class for the mod.
 */
public final class VillagerTweaksFabric implements ModInitializer {
    /**
     * Fabric calls this at startup; all shared setup lives in the common init.
     */
    @Override
    public void onInitialize() {
        // Run our common setup.
        VillagerTweaksMod.init();
    }
}
