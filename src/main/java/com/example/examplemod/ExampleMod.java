/*
 * Refills the player's selected hotbar slot on the server when placing a block empties it, by
 * moving a matching stack from elsewhere in the inventory into that slot. A main-hand right-click
 * on a block while holding a block item records the selected slot and the item for that player.
 * Placement events then stamp that record with the current game time, and the post-tick handler
 * does the move if the slot is now empty and the stamp is recent. A record is dropped when the
 * selection or the slot's item changes, the stamp is stale, no source stack exists, or the player
 * logs out.
 */
package com.example.examplemod;

import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.slf4j.Logger;

@Mod(ExampleMod.MODID)
public final class ExampleMod {
    public static final String MODID = "bottomless_stack";
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final int HOTBAR_SIZE = 9;
    private static final int MAIN_INVENTORY_FIRST_SLOT = 9;
    /**
     * Static map shared by all handlers and keyed by player UUID, holding at most one record per
     * player.
     */
    private static final Map<UUID, RefillState> REFILL_STATES = new HashMap<>();

    public ExampleMod(IEventBus modEventBus) {
        LOGGER.info("Bottomless Stack loaded");

        NeoForge.EVENT_BUS.addListener(ExampleMod::onRightClickBlock);
        NeoForge.EVENT_BUS.addListener(ExampleMod::onEntityPlace);
        NeoForge.EVENT_BUS.addListener(ExampleMod::onEntityMultiPlace);
        NeoForge.EVENT_BUS.addListener(ExampleMod::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(ExampleMod::onPlayerLogout);
    }

    private static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        Player player = event.getEntity();
        if (player.level().isClientSide()) {
            return;
        }

        ItemStack heldStack = event.getItemStack();
        if (heldStack.isEmpty() || !(heldStack.getItem() instanceof BlockItem)) {
            return;
        }

        // Replaces any earlier record, so the placement time goes back to -1 and a stamp from a
        // previous click cannot carry over.
        REFILL_STATES.put(player.getUUID(), new RefillState(player.getInventory().getSelectedSlot(), heldStack.getItem()));
    }

    private static void onEntityPlace(BlockEvent.EntityPlaceEvent event) {
        markPlacement(event.getEntity());
    }

    private static void onEntityMultiPlace(BlockEvent.EntityMultiPlaceEvent event) {
        markPlacement(event.getEntity());
    }

    private static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity().level().isClientSide()) {
            return;
        }

        Player player = event.getEntity();
        RefillState state = REFILL_STATES.get(player.getUUID());
        if (state == null) {
            return;
        }

        Inventory inventory = player.getInventory();
        if (inventory.getSelectedSlot() != state.slotIndex) {
            REFILL_STATES.remove(player.getUUID());
            return;
        }

        ItemStack selectedStack = inventory.getItem(state.slotIndex);
        // If the slot still holds the same item, the record is kept so that a later placement
        // which empties the slot can still trigger a refill.
        if (!selectedStack.isEmpty()) {
            if (selectedStack.getItem() != state.item) {
                REFILL_STATES.remove(player.getUUID());
            }
            return;
        }

        // Only refill when the slot was emptied by a placement within the last two ticks
        long now = player.level().getGameTime();
        // Example: for a placement stamped at time 100, a refill can happen on ticks 100 to 102,
        // but at tick 103 the check 100 < 101 drops the record; an unstamped record (-1) is also
        // dropped once the game time reaches 2.
        if (state.lastPlacementGameTime < now - 2) {
            REFILL_STATES.remove(player.getUUID());
            return;
        }

        int sourceSlot = findMatchingStack(inventory, state.item, state.slotIndex);
        if (sourceSlot < 0) {
            REFILL_STATES.remove(player.getUUID());
            return;
        }

        ItemStack sourceStack = inventory.getItem(sourceSlot);
        // Moves the source stack itself into the selected slot and then empties the source, so
        // counts are never split or merged.
        inventory.setItem(state.slotIndex, sourceStack);
        inventory.setItem(sourceSlot, ItemStack.EMPTY);
        inventory.setChanged();

        // Clearing the stamp stops the same placement from refilling twice, while keeping the
        // record lets placements from the new stack refill again.
        state.lastPlacementGameTime = -1;
        if (player instanceof ServerPlayer serverPlayer) {
            // Sends the changed slots of the open menu to the client.
            serverPlayer.containerMenu.broadcastChanges();
        }
    }

    /**
     * Removes the player's entry so the map does not keep records for players who have left.
     */
    private static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        REFILL_STATES.remove(event.getEntity().getUUID());
    }

    /**
     * Stamps the record only if the player is still on the recorded slot and that slot is empty or
     * holds the recorded item.
     */
    private static void markPlacement(Entity entity) {
        if (!(entity instanceof Player player) || player.level().isClientSide()) {
            return;
        }

        RefillState state = REFILL_STATES.get(player.getUUID());
        if (state == null) {
            return;
        }

        Inventory inventory = player.getInventory();
        if (inventory.getSelectedSlot() != state.slotIndex) {
            return;
        }

        ItemStack selectedStack = inventory.getItem(state.slotIndex);
        if (!selectedStack.isEmpty() && selectedStack.getItem() != state.item) {
            return;
        }

        state.lastPlacementGameTime = player.level().getGameTime();
    }

    /**
     * Scans main-inventory slots from 9 up to the size of the non-equipment list first, then the
     * hotbar while skipping the selected slot, so main-inventory stacks are used first; returns -1
     * when nothing matches.
     */
    private static int findMatchingStack(Inventory inventory, Item item, int selectedSlot) {
        for (int slot = MAIN_INVENTORY_FIRST_SLOT; slot < inventory.getNonEquipmentItems().size(); slot++) {
            if (matches(inventory.getItem(slot), item)) {
                return slot;
            }
        }

        for (int slot = 0; slot < HOTBAR_SIZE; slot++) {
            if (slot == selectedSlot) {
                continue;
            }

            if (matches(inventory.getItem(slot), item)) {
                return slot;
            }
        }

        return -1;
    }

    private static boolean matches(ItemStack stack, Item item) {
        return !stack.isEmpty() && stack.getItem() == item;
    }

    private static final class RefillState {
        private final int slotIndex;
        private final Item item;
        /**
         * -1 means no placement is pending for this record.
         */
        private long lastPlacementGameTime = -1;

        private RefillState(int slotIndex, Item item) {
            this.slotIndex = slotIndex;
            this.item = item;
        }
    }
}
