// Stand-in for the Minecraft server (v1_8_R3): the client confirmed a transaction.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInTransaction {

    final int windowId;
    final short uid;

    public PacketPlayInTransaction(int windowId, short uid) {
        this.windowId = windowId;
        this.uid = uid;
    }

    public int a() {
        return windowId;
    }

    public short b() {
        return uid;
    }

}
