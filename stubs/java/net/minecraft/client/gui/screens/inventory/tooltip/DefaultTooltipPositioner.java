// Stand-in for the game's tooltip positioner.
package net.minecraft.client.gui.screens.inventory.tooltip;

public enum DefaultTooltipPositioner { INSTANCE }
