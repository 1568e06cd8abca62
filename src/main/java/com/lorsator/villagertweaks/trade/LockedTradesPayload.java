/*
 * Defines a network payload holding a container id and a list of trades, each with an unlock
 * level. Its stream codec writes the id as a var-int and then the list, and each entry is written
 * as a var-int level followed by the offer.
 */
package com.lorsator.villagertweaks.trade;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.trading.MerchantOffer;

import org.jetbrains.annotations.NotNull;

/**
 * Server-to-client payload carrying the locked trades, with their unlock level, that are appended to the offers of
 * the open {@link net.minecraft.world.inventory.MerchantMenu}.
 */
public record LockedTradesPayload(int containerId, List<LockedTrade> trades) implements CustomPacketPayload {
    /**
     * Identifies this payload as villagertweaks:locked_trades, and the receiver registered under
     * this id decodes it with CODEC.
     */
    public static final Type<LockedTradesPayload> ID = new Type<>(
        Identifier.fromNamespaceAndPath("villagertweaks", "locked_trades")
    );

    /**
     * The order of the fields here fixes the wire order, and decoding reads them back in the same
     * order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LockedTradesPayload> CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT, LockedTradesPayload::containerId,
        LockedTrade.CODEC.apply(ByteBufCodecs.list()), LockedTradesPayload::trades,
        LockedTradesPayload::new
    );

    @NotNull
    @Override
    public Type<LockedTradesPayload> type() {
        return ID;
    }

    public record LockedTrade(int level, MerchantOffer offer) {
        public static final StreamCodec<RegistryFriendlyByteBuf, LockedTrade> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, LockedTrade::level,
            MerchantOffer.STREAM_CODEC, LockedTrade::offer,
            LockedTrade::new
        );
    }
}
