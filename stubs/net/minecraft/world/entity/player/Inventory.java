// Stand-in for the game's inventory: hotbar 0-8, main inventory 9-35.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private static final int NON_EQUIPMENT_SIZE = 36;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(NON_EQUIPMENT_SIZE, ItemStack.EMPTY));
    private int selectedSlot;

    public List<ItemStack> getNonEquipmentItems() {
        return items;
    }

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    /**
     * This stub does nothing here, while the game's Inventory counts the change.
     */
    public void setChanged() {
    }

    public int getSelectedSlot() {
        return selectedSlot;
    }

    public void setSelectedSlot(int selectedSlot) {
        this.selectedSlot = selectedSlot;
    }
}
