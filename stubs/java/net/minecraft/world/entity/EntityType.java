// Stand-in for the game's entity types.
package net.minecraft.world.entity;

import net.minecraft.world.entity.npc.villager.Villager;

public final class EntityType<T> {
    public static final EntityType<Villager> VILLAGER = new EntityType<>();
}
