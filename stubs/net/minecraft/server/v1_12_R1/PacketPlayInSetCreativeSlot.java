// Stand-in for the Minecraft server (v1_12_R1): the client set a slot in creative mode.
package net.minecraft.server.v1_12_R1;

public class PacketPlayInSetCreativeSlot {

    final int slot;
    final ItemStack itemStack;

    public PacketPlayInSetCreativeSlot(int slot, ItemStack itemStack) {
        this.slot = slot;
        this.itemStack = itemStack;
    }

    public int a() {
        return slot;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

}
