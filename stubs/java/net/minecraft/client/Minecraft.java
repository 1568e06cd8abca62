// Stand-in for the game's client.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player player;
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }
    /**
     * Only stores the screen, without the game's removed and init calls.
     */
    public void setScreen(Screen screen) { this.screen = screen; }
}
