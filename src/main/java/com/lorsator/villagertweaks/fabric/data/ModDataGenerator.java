/*
 * Data generation entry point for Fabric that creates a single data pack.
 */
package com.lorsator.villagertweaks.fabric.data;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class ModDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator generator) {
        // The pack is created but no providers are added to it here, so it generates nothing.
        generator.createPack();
    }
}
