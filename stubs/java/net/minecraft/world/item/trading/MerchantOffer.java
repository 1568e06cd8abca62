// Stand-in for the game's trade offer.
package net.minecraft.world.item.trading;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    public static final StreamCodec<RegistryFriendlyByteBuf, MerchantOffer> STREAM_CODEC = new StreamCodec<>((buffer, offer) -> buffer.writeUtf(offer.toString()), buffer -> new MerchantOffer(buffer.readUtf()));
    private final String text;

    public MerchantOffer(String text) { this.text = text; }
    /**
     * Returns the listed cost as is, without the game's demand and special-price adjustment.
     */
    public ItemStack getCostA() { return ItemStack.parse(text.split(" \\+ | -> ")[0]); }
    public ItemStack getCostB() { return text.contains(" + ") ? ItemStack.parse(text.split(" \\+ | -> ")[1]) : ItemStack.EMPTY; }
    public ItemStack getResult() { return ItemStack.parse(text.split(" -> |, ")[1]); }
    public int getXp() { return Integer.parseInt(text.split(", | xp")[1]); }
    public MerchantOffer copy() { return new MerchantOffer(text); }
    public String toString() { return text; }
}
