/*
 * Declares a villager data getter whose default body returns null.
 */
package com.lorsator.villagertweaks.entity;

import net.minecraft.world.entity.npc.villager.VillagerData;

public interface VT$VillagerAccessor {
    default VillagerData getVillagerData() {
        return null;
    }
}
