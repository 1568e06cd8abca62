// Stand-in for the game's trade offers.
package net.minecraft.world.item.trading;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.stream.Collectors;

public class MerchantOffers extends ArrayList<MerchantOffer> {
    public static final Codec<MerchantOffers> CODEC = new Codec<>(offers -> offers.stream().map(MerchantOffer::toString).toList(),
        data -> ((List<?>) data).stream().map(offer -> new MerchantOffer((String) offer)).collect(Collectors.toCollection(MerchantOffers::new)));
}
