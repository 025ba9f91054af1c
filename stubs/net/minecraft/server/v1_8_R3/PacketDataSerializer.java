// Stand-in for the Minecraft server (v1_8_R3): a packet's payload, a Netty ByteBuf.
package net.minecraft.server.v1_8_R3;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class PacketDataSerializer extends UnpooledHeapByteBuf {

    public PacketDataSerializer(byte[] data) {
        super(UnpooledByteBufAllocator.DEFAULT, data, data.length);
    }

}
