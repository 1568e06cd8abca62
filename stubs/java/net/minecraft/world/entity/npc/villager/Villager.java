// Stand-in for the game's villager, less its idle level-up and own save data.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

public class Villager extends AbstractVillager {
    private static final int[] NEXT_LEVEL_XP = {10, 70, 150, 250};
    private VillagerData villagerData = new VillagerData(VillagerProfession.NONE, 1);
    private int villagerXp;
    private int updateMerchantTimer;
    private boolean increaseProfessionLevelOnUpdate;

    public Villager(EntityType<? extends Villager> entityType, Level level) { super(entityType, level); }
    public VillagerData getVillagerData() { return villagerData; }
    /**
     * Always starts trading; the game declines when the villager has no offers, as with no
     * profession.
     */
    public void mobInteract(Player player) { startTrading(player); }
    public void tick() { customServerAiStep((ServerLevel) level()); }
    public void saveWithoutId(ValueOutput output) { addAdditionalSaveData(output); }
    public void load(ValueInput input) { readAdditionalSaveData(input); }
    /**
     * Special prices never change here; the game adjusts them for reputation and effects.
     */
    private void resetSpecialPrices() {}
    private void updateSpecialPrices(Player player) {}
    protected void addAdditionalSaveData(ValueOutput output) {}
    protected void readAdditionalSaveData(ValueInput input) {}

    public void setVillagerData(VillagerData data) {
        if (!villagerData.profession().equals(data.profession())) offers = null;
        villagerData = data;
    }

    private void startTrading(Player player) {
        tradingPlayer = player;
        ((ServerPlayer) player).openMerchantMenu();
        ((ServerPlayer) player).sendMerchantOffers(getOffers());
    }

    private void resendOffersToTradingPlayer() { ((ServerPlayer) tradingPlayer).sendMerchantOffers(getOffers()); }

    public void notifyTrade(MerchantOffer offer) {
        villagerXp += offer.getXp();
        if (villagerData.level() < 5 && villagerXp >= NEXT_LEVEL_XP[villagerData.level() - 1]) {
            updateMerchantTimer = 40;
            increaseProfessionLevelOnUpdate = true;
        }
    }

    protected void customServerAiStep(ServerLevel level) {}
    private void increaseMerchantCareer(ServerLevel level) { setVillagerData(new VillagerData(villagerData.profession(), villagerData.level() + 1)); updateTrades(level); }

    protected void updateTrades(ServerLevel level) {
        ResourceKey<TradeSet> tradeSet = villagerData.profession().value().getTrades(villagerData.level());
        if (tradeSet != null) addOffersFromTradeSet(level, getOffers(), tradeSet);
    }
}
