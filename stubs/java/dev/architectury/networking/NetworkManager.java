// Replacement for Architectury's networking.
package dev.architectury.networking;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public interface NetworkManager {
    Map<CustomPacketPayload.Type<?>, Consumer<Object>> RECEIVERS = new HashMap<>();

    enum Side { S2C }

    interface NetworkReceiver<T> { void receive(T value, PacketContext context); }

    class PacketContext {
        public Player getPlayer() { return Minecraft.getInstance().player; }
        /**
         * Runs the task at once rather than queueing it for the game thread.
         */
        public void queue(Runnable task) { task.run(); }
    }

    static Side s2c() { return Side.S2C; }
    static boolean canPlayerReceive(ServerPlayer player, CustomPacketPayload.Type<?> type) { return RECEIVERS.containsKey(type); }
    /**
     * Ignores the player and at once runs the registered receiver after a buffer round trip,
     * instead of sending a packet.
     */
    static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { RECEIVERS.get(payload.type()).accept(payload); }

    @SuppressWarnings("unchecked")
    static <T> void registerReceiver(Side side, CustomPacketPayload.Type<?> type, StreamCodec<RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
        RECEIVERS.put(type, payload -> {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            codec.encode(buffer, (T) payload);
            receiver.receive(codec.decode(buffer), new PacketContext());
        });
    }
}
