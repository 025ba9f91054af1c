// Stand-in for the Minecraft server (v1_12_R1): the client sent a chat line.
package net.minecraft.server.v1_12_R1;

public class PacketPlayInChat {

    final String message;

    public PacketPlayInChat(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }

}
