package com.melrivo.packet.type;

import com.melrivo.enums.PacketDirection;
import com.melrivo.packet.Packet;

/**
 * A chat line or command the player sent.
 */
public class C01PacketChatMessage extends Packet {

    /**
     * Commands arrive here too, with their leading slash, as /spawn does in the tests.
     */
    String message;

    public C01PacketChatMessage(PacketDirection direction, String message) {
        super(direction);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
