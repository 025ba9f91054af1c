// Stand-in for the Minecraft server (v1_8_R3): the client sent a chat line.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInChat {

    final String message;

    public PacketPlayInChat(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }

}
