// Stand-in for the Minecraft server (v1_12_R1): an item and its count.
package net.minecraft.server.v1_12_R1;

public class ItemStack {

    final String name;
    final int count;

    public ItemStack(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

}
