/*
 * Rolls a villager's trades for each higher profession level ahead of time, sends them to the
 * trading player as locked trades, and uses those same rolls when the villager levels up. At the
 * head of startTrading, vt$futureOffers is filled for each level above the current one, up to 5,
 * that has a trade set and no roll yet. At its tail, and after every resend of offers, the rolls
 * are sent in a LockedTradesPayload. When updateTrades runs, the roll stored for the current level
 * replaces normal generation. The map is cleared on a profession change and saved with the entity
 * under VTFutureTrades. The level-up countdown also keeps running while a player is trading, and
 * prices are refreshed in place.
 */
package com.lorsator.villagertweaks.mixin;

import com.lorsator.villagertweaks.config.VillagerTweaksConfig;
import com.lorsator.villagertweaks.trade.FutureTradeSet;
import com.lorsator.villagertweaks.trade.LockedTradesPayload;

import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.item.trading.TradeSet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Villager.class)
public abstract class VTVillagerTradePreviewMixin extends AbstractVillager {

    @Shadow public abstract VillagerData getVillagerData();
    @Shadow protected abstract void increaseMerchantCareer(ServerLevel level);
    @Shadow protected abstract void resetSpecialPrices();
    @Shadow protected abstract void updateSpecialPrices(Player player);
    @Shadow protected abstract void resendOffersToTradingPlayer();

    @Shadow private int updateMerchantTimer;
    @Shadow private boolean increaseProfessionLevelOnUpdate;

    /**
     * Maps profession level to the offers rolled for it. The TreeMap keeps ascending level order
     * for the payload and for saving.
     */
    @Unique private final Map<Integer, MerchantOffers> vt$futureOffers = new TreeMap<>();

    public VTVillagerTradePreviewMixin(EntityType<? extends AbstractVillager> entityType, Level world) {
        super(entityType, world);
    }

    @Inject(method = "startTrading", at = @At("HEAD"))
    private void vt$rollFutureTrades(Player player, CallbackInfo ci) {
        // Rolls nothing on the client or when the preview is off; any existing rolls are kept.
        if (!(this.level() instanceof ServerLevel level) || !VillagerTweaksConfig.CONFIG.getConfig().enableTradePreview) {
            return;
        }
        VillagerData data = this.getVillagerData();
        VillagerProfession profession = data.profession().value();
        // Returns before pruning, so old rolls stay in place for a villager with no trades at its
        // level.
        if (profession.getTrades(data.level()) == null) {
            return; // no trades at the current level, so nothing to roll ahead
        }
        // Drops rolls for levels already reached; at level 3 this removes keys 1 to 3 before
        // levels 4 and 5 are topped up.
        vt$futureOffers.keySet().removeIf(rolled -> rolled <= data.level());
        for (int l = data.level() + 1; l <= 5; l++) {
            // Existing rolls are kept, so reopening the screen shows the same future trades.
            // Levels with no trade set get no entry and are checked again on each open.
            if (!vt$futureOffers.containsKey(l)) {
                ResourceKey<TradeSet> tradeSet = profession.getTrades(l);
                if (tradeSet != null) {
                    MerchantOffers offers = new MerchantOffers();
                    this.addOffersFromTradeSet(level, offers, tradeSet);
                    vt$futureOffers.put(l, offers);
                }
            }
        }
    }

    /**
     * Runs after the original startTrading and after the head injection, so freshly rolled levels
     * are included.
     */
    @Inject(method = "startTrading", at = @At("TAIL"))
    private void vt$sendLockedTradesOnOpen(Player player, CallbackInfo ci) {
        vt$sendLockedTrades(player);
    }

    @Inject(method = "resendOffersToTradingPlayer", at = @At("TAIL"))
    private void vt$sendLockedTradesOnResend(CallbackInfo ci) {
        // getTradingPlayer may be null here; the type checks in vt$sendLockedTrades then return
        // without sending.
        vt$sendLockedTrades(this.getTradingPlayer());
    }

    @Inject(method = "customServerAiStep", at = @At("TAIL"))
    private void vt$levelUpWhileTrading(ServerLevel level, CallbackInfo ci) {
        Player player = this.getTradingPlayer();
        // Acts only while a player is trading, a level-up is pending and the timer is still above
        // zero.
        if (player == null || updateMerchantTimer <= 0 || !increaseProfessionLevelOnUpdate || !VillagerTweaksConfig.CONFIG.getConfig().enableTradePreview) {
            return;
        }

        // Counts down once per call; a timer of 1 reaches 0 on this call and triggers the
        // level-up.
        this.updateMerchantTimer--;
        if (this.updateMerchantTimer > 0) {
            return;
        }

        this.increaseMerchantCareer(level);
        // Clearing the flag right after the career increase allows only one level-up per
        // countdown. The regeneration that follows lasts 200 ticks at amplifier 0.
        this.increaseProfessionLevelOnUpdate = false;
        this.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 0));

        // Just update the prices of the existing trades
        this.resetSpecialPrices();
        // Prices are reset and then recomputed for this player before the resend. The resend also
        // fires vt$sendLockedTradesOnResend, which leaves out levels now reached.
        this.updateSpecialPrices(player);
        this.resendOffersToTradingPlayer();
    }

    @Unique
    private void vt$sendLockedTrades(Player player) {
        // Sends only when rolls exist, the feature is on, and the player is a server player with a
        // merchant menu open whose connection can receive the payload.
        if (vt$futureOffers.isEmpty() || !VillagerTweaksConfig.CONFIG.getConfig().enableTradePreview || !(player instanceof ServerPlayer serverPlayer) || !(serverPlayer.containerMenu instanceof MerchantMenu menu) || !NetworkManager.canPlayerReceive(serverPlayer, LockedTradesPayload.ID)) {
            return;
        }

        int currentLevel = this.getVillagerData().level();
        List<LockedTradesPayload.LockedTrade> locked = new ArrayList<>();
        for (Map.Entry<Integer, MerchantOffers> entry : vt$futureOffers.entrySet()) {
            // Skips rolls at or below the current level, which can remain after a level-up.
            if (entry.getKey() <= currentLevel) {
                continue;
            }
            for (MerchantOffer offer : entry.getValue()) {
                // Each offer is tagged with its level and sent as a copy, so the stored roll is
                // not put into the payload itself.
                locked.add(new LockedTradesPayload.LockedTrade(entry.getKey(), offer.copy()));
            }
        }
        if (!locked.isEmpty()) {
            // The payload carries the open menu's containerId, and nothing is sent when no future
            // offers remain.
            NetworkManager.sendToPlayer(serverPlayer, new LockedTradesPayload(menu.containerId, locked));
        }
    }

    @Inject(method = "updateTrades", at = @At("HEAD"), cancellable = true)
    private void vt$useRolledTrades(ServerLevel level, CallbackInfo ci) {
        // Each roll is used once: at level 2, key 2 is taken out of the map.
        MerchantOffers offers = vt$futureOffers.remove(this.getVillagerData().level());
        if (offers != null) {
            // Appends the rolled offers and cancels, skipping the original updateTrades; without a
            // roll, the original runs as usual.
            this.getOffers().addAll(offers);
            ci.cancel();
        }
    }

    @Inject(method = "setVillagerData", at = @At("HEAD"))
    private void vt$dropRolledTradesOnProfessionChange(VillagerData data, CallbackInfo ci) {
        Holder<VillagerProfession> current = this.getVillagerData().profession();
        // Compares the profession holders, so a change of level alone keeps the rolls.
        if (!current.equals(data.profession())) {
            vt$futureOffers.clear();
        }
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void vt$writeRolledTrades(ValueOutput view, CallbackInfo ci) {
        // Writes nothing when there are no rolls, so such villagers have no VTFutureTrades entry.
        if (vt$futureOffers.isEmpty()) {
            return;
        }
        List<FutureTradeSet> sets = new ArrayList<>();
        vt$futureOffers.forEach((level, offers) -> sets.add(new FutureTradeSet(level, offers)));
        view.store("VTFutureTrades", FutureTradeSet.LIST_CODEC, sets);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void vt$readRolledTrades(ValueInput view, CallbackInfo ci) {
        // Clears first so loaded data replaces any current rolls; a missing key leaves the map
        // empty.
        vt$futureOffers.clear();
        view.read("VTFutureTrades", FutureTradeSet.LIST_CODEC).ifPresent(sets -> {
            sets.forEach(set -> vt$futureOffers.put(set.level(), set.offers()));
        });
    }
}
