// Stand-in for the game's server world and its trade sets.
package net.minecraft.server.level;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /**
     * Uses java.util.Random, where the game's world has a RandomSource.
     */
    public final Random random = new Random();
    private static final Map<String, String> WARES = Map.of(
        "librarian", "paper bookshelf,book lantern,ink_sac glass,writable_book clock,book name_tag",
        "farmer", "wheat bread,pumpkin pumpkin_pie,melon cookie,potato cake,carrot golden_carrot");

    public TradeSet tradeSet(ResourceKey<TradeSet> key) {
        String[] path = key.identifier().path().split("/level_");
        int level = Integer.parseInt(path[1]);
        String[] ware = WARES.get(path[0]).split(",")[level - 1].split(" ");
        Stream<String> pool = Stream.of("20 " + ware[0] + " -> 1 emerald", level + " emerald -> 1 " + ware[1], level + 4 + " emerald + 1 book -> 1 " + ware[1]);
        return new TradeSet(pool.map(offer -> new MerchantOffer(offer + ", 10 xp")).toList());
    }
}
