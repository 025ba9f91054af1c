// Stand-in for the Minecraft server (v1_12_R1): a packet's payload, a Netty ByteBuf.
package net.minecraft.server.v1_12_R1;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class PacketDataSerializer extends UnpooledHeapByteBuf {

    public PacketDataSerializer(byte[] data) {
        super(UnpooledByteBufAllocator.DEFAULT, data, data.length);
    }

}
