// Stand-in for the game's status effects.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final String REGENERATION = "regeneration";
}
