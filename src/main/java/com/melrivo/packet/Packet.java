/*
 * Stores the direction of every translated packet; each subclass passes it up through its own
 * constructor before setting its own fields.
 */
package com.melrivo.packet;

import com.melrivo.enums.PacketDirection;

/**
 * Base of this plugin's packet types.
 */
public abstract class Packet {

    PacketDirection direction;

    public Packet(PacketDirection direction) {
        this.direction = direction;
    }

    public PacketDirection getDirection() {
        return direction;
    }

}
