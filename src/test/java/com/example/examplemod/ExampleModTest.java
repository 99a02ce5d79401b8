/*
 * Checks that the mod refills a main-hand stack used up by a placement. Each test builds a fresh
 * player holding stone in slots 0, 4 and 9. It posts a right-click, a placement and a tick on the
 * shared NeoForge bus, then reads slot 0. The mod is constructed once, before any test, and every
 * test relies on these posted events reaching it.
 */
package com.example.examplemod;

import static host.Start.*;
import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.*;

class ExampleModTest {
    @BeforeAll
    static void load() {
        new ExampleMod(BusBuilder.builder().build());
    }

    /**
     * Slot 0 counts as refilled when it holds anything after time advances by ticks and one tick
     * event is posted.
     */
    private static boolean refilledAfter(ServerPlayer player, int ticks) {
        tick(player, ticks);
        return !slot(player, 0).isEmpty();
    }

    private static boolean refilledAfterPlacing(ServerPlayer player, int ticks) {
        click(player, MAIN_HAND);
        place(player);
        return refilledAfter(player, ticks);
    }

    @Test
    void refillsFromTheMainInventory() {
        ServerPlayer player = player();
        ItemStack source = slot(player, 9);
        // Slot 0 starts with 1 stone, so the placement empties it. After one tick the refill must
        // have happened and the client must have been told.
        assertTrue(refilledAfterPlacing(player, 1) && player.containerMenu.changesSent);
        assertSame(source, slot(player, 0));
        // The 64 from main-inventory slot 9 is moved whole, while the 5 in hotbar slot 4 stays
        // untouched.
        assertTrue(source.getCount() == 64 && slot(player, 9).isEmpty() && slot(player, 4).getCount() == 5);
        // Thrown away next tick: no second refill.
        player.getInventory().setItem(0, ItemStack.EMPTY);
        assertFalse(refilledAfter(player, 1));
    }

    @Test
    void refillsAfterAMultiPlacementFromAnotherHotbarSlot() {
        ServerPlayer player = player();
        ItemStack source = slot(player, 4);
        // With slot 9 emptied, the only other stone left is the 5 in hotbar slot 4.
        player.getInventory().setItem(9, ItemStack.EMPTY);
        click(player, MAIN_HAND);
        slot(player, 0).shrink(1);
        NeoForge.EVENT_BUS.post(new BlockEvent.EntityMultiPlaceEvent(player));
        assertTrue(refilledAfter(player, 1) && slot(player, 4).isEmpty());
        assertSame(source, slot(player, 0));
    }

    @Test
    void forgetsAPlayerWhoLogsOut() {
        ServerPlayer player = player();
        click(player, MAIN_HAND);
        // Logging out between the click and the placement must drop what the click recorded.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        place(player);
        assertFalse(refilledAfter(player, 1));
    }

    @Test
    void recordsNothingForTheOffHand() {
        ServerPlayer player = player();
        // The off-hand click records nothing, so the main-hand placement that follows goes
        // unrefilled.
        click(player, OFF_HAND);
        place(player);
        assertFalse(refilledAfter(player, 1));
    }

    @Test
    void refillsAPlacementUpToTwoTicksOld() {
        // Placement happens at game time 100, so a refill is still expected at 102 but not at 103.
        assertTrue(refilledAfterPlacing(player(), 2));
        assertFalse(refilledAfterPlacing(player(), 3));
    }
}
