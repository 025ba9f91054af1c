// Stand-in for the Minecraft server (v1_12_R1): the client picked a hotbar slot.
package net.minecraft.server.v1_12_R1;

public class PacketPlayInHeldItemSlot {

    final int slot;

    public PacketPlayInHeldItemSlot(int slot) {
        this.slot = slot;
    }

    public int a() {
        return slot;
    }

}
