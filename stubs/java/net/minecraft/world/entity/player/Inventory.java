// Stand-in for the game's player inventory.
package net.minecraft.world.entity.player;

public class Inventory {}
