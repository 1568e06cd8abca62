// Stand-in for the game's applied status effect.
package net.minecraft.world.effect;

public record MobEffectInstance(String effect, int duration, int amplifier) {}
