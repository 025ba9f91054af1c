// Stand-in for the Minecraft server (v1_8_R3): the client sent a plugin message.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInCustomPayload {

    final String channel;
    final PacketDataSerializer data;

    public PacketPlayInCustomPayload(String channel, PacketDataSerializer data) {
        this.channel = channel;
        this.data = data;
    }

    public String a() {
        return channel;
    }

    public PacketDataSerializer b() {
        return data;
    }

}
