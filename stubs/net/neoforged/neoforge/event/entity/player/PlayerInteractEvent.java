// Stand-in for the loader's player interaction events.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class PlayerInteractEvent {
    public static final class RightClickBlock extends PlayerEvent {
        private final InteractionHand hand;
        private final ItemStack itemStack;

        public RightClickBlock(Player player, InteractionHand hand, ItemStack itemStack) {
            super(player);
            this.hand = hand;
            this.itemStack = itemStack;
        }

        public InteractionHand getHand() {
            return hand;
        }

        /**
         * This stub gives the stack passed in, while NeoForge gives the item held in getHand().
         */
        public ItemStack getItemStack() {
            return itemStack;
        }
    }
}
