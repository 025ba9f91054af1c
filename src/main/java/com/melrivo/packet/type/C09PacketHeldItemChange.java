/*
 * Holds the hotbar slot number the client picked, unchanged; slot 5 sent reads back as 5.
 */
package com.melrivo.packet.type;

import com.melrivo.enums.PacketDirection;
import com.melrivo.packet.Packet;

/**
 * The player picked another hotbar slot.
 */
public class C09PacketHeldItemChange extends Packet {

    int slot;

    public C09PacketHeldItemChange(PacketDirection direction, int slot) {
        super(direction);
        this.slot = slot;
    }

    public int getSlot() {
        return slot;
    }

}
