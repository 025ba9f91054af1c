/*
 * Carries nothing beyond its direction; its type alone tells a listener the arm swung.
 */
package com.melrivo.packet.type;

import com.melrivo.enums.PacketDirection;
import com.melrivo.packet.Packet;

/**
 * The player swung their arm.
 */
public class C0APacketAnimation extends Packet {

    public C0APacketAnimation(PacketDirection direction) {
        super(direction);
    }

}
