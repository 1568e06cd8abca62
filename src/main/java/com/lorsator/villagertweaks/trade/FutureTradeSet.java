/*
 * Pairs a level with a set of merchant offers and provides codecs that store one pair, or a list
 * of pairs, under the fields "level" and "offers".
 */
package com.lorsator.villagertweaks.trade;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.world.item.trading.MerchantOffers;

public record FutureTradeSet(int level, MerchantOffers offers) {
    public static final Codec<FutureTradeSet> CODEC = RecordCodecBuilder.create(instance -> instance
        .group(
            Codec.INT.fieldOf("level").forGetter(FutureTradeSet::level),
            MerchantOffers.CODEC.fieldOf("offers").forGetter(FutureTradeSet::offers)
        ).apply(instance, FutureTradeSet::new));

    /**
     * Encodes a list of sets, each carrying its own level.
     */
    public static final Codec<List<FutureTradeSet>> LIST_CODEC = CODEC.listOf();
}
