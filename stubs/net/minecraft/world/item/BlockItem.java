// Stand-in for the game's block item.
package net.minecraft.world.item;

public class BlockItem extends Item {
}
