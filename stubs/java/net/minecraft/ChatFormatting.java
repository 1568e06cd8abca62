// Stand-in for the game's text formatting codes.
package net.minecraft;

/**
 * Only YELLOW, unlike the game.
 */
public enum ChatFormatting { YELLOW }
