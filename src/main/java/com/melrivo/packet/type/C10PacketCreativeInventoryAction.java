/*
 * Holds the slot number and the Bukkit ItemStack the player set there, so listeners read the item
 * through the Bukkit API.
 */
package com.melrivo.packet.type;

import com.melrivo.enums.PacketDirection;
import com.melrivo.packet.Packet;

import org.bukkit.inventory.ItemStack;

/**
 * The player set an inventory slot in creative mode.
 */
public class C10PacketCreativeInventoryAction extends Packet {

    /**
     * Stored unchanged; slot 36 sent reads back as 36.
     */
    int slot;
    ItemStack itemStack;

    public C10PacketCreativeInventoryAction(PacketDirection direction, int slot, ItemStack itemStack) {
        super(direction);
        this.slot = slot;
        this.itemStack = itemStack;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

}
