/*
 * Holds a window id and a transaction uid exactly as the client sent them.
 */
package com.melrivo.packet.type;

import com.melrivo.enums.PacketDirection;
import com.melrivo.packet.Packet;

/**
 * The client confirmed an inventory transaction.
 */
public class C0FPacketConfirmTransaction extends Packet {

    int windowId;
    /**
     * Kept as a short, so a negative uid such as -7 stays -7.
     */
    short uid;

    public C0FPacketConfirmTransaction(PacketDirection direction, int windowId, short uid) {
        super(direction);
        this.windowId = windowId;
        this.uid = uid;
    }

    public int getWindowId() {
        return windowId;
    }

    public short getUid() {
        return uid;
    }

}
