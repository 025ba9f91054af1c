// Stand-in for the Minecraft server (CraftBukkit v1_12_R1): turns server items into Bukkit ones.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import net.minecraft.server.v1_12_R1.ItemStack;

public class CraftItemStack {

    public static org.bukkit.inventory.ItemStack asBukkitCopy(ItemStack original) {
        // Copies only name and count; CraftBukkit also copies damage and meta.
        return new org.bukkit.inventory.ItemStack(original.getName(), original.getCount());
    }

}
