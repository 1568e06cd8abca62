// Stand-in for the game's merchant.
package net.minecraft.world.entity.npc.villager;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.Level;

/**
 * Effects sit in a plain list, and getOffers casts the level where the game checks for the client
 * side and throws IllegalStateException.
 */
public abstract class AbstractVillager {
    public final List<MobEffectInstance> effects = new ArrayList<>();
    private final Level level;
    protected Player tradingPlayer;
    protected MerchantOffers offers;

    public AbstractVillager(EntityType<? extends AbstractVillager> entityType, Level level) { this.level = level; }
    public Level level() { return level; }
    public void addEffect(MobEffectInstance effect) { effects.add(effect); }
    public Player getTradingPlayer() { return tradingPlayer; }
    protected abstract void updateTrades(ServerLevel level);

    public MerchantOffers getOffers() {
        if (offers == null) {
            offers = new MerchantOffers();
            updateTrades((ServerLevel) level);
        }
        return offers;
    }

    protected void addOffersFromTradeSet(ServerLevel level, MerchantOffers offers, ResourceKey<TradeSet> tradeSet) {
        List<MerchantOffer> pool = new ArrayList<>(level.tradeSet(tradeSet).offers());
        for (int i = 0; i < 2; i++) offers.add(pool.remove(level.random.nextInt(pool.size())).copy());
    }
}
