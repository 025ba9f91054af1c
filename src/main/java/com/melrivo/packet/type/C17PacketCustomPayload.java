/*
 * Holds the channel name and the raw payload buffer; nothing here decodes the payload.
 */
package com.melrivo.packet.type;

import com.melrivo.enums.PacketDirection;
import com.melrivo.packet.Packet;

import io.netty.buffer.ByteBuf;

/**
 * A plugin message the client sent on a channel.
 */
public class C17PacketCustomPayload extends Packet {

    String channel;
    /**
     * Kept as a Netty ByteBuf, so readers get the bytes the client sent and must decode them
     * themselves.
     */
    ByteBuf data;

    public C17PacketCustomPayload(PacketDirection direction, String channel, ByteBuf data) {
        super(direction);
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public ByteBuf getData() {
        return data;
    }

}
