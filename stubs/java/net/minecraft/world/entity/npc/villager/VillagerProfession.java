// Stand-in for the game's villager profession.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Holder;
import net.minecraft.resources.*;
import net.minecraft.world.item.trading.TradeSet;

public record VillagerProfession(String name) {
    public static final Holder<VillagerProfession> NONE = new Holder<>(new VillagerProfession("none"));
    public static final Holder<VillagerProfession> LIBRARIAN = new Holder<>(new VillagerProfession("librarian"));
    public static final Holder<VillagerProfession> FARMER = new Holder<>(new VillagerProfession("farmer"));

    public ResourceKey<TradeSet> getTrades(int level) {
        return this == NONE.value() ? null : new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", name + "/level_" + level));
    }
}
