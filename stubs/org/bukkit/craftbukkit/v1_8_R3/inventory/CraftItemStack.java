// Stand-in for the Minecraft server (CraftBukkit v1_8_R3): turns server items into Bukkit ones.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import net.minecraft.server.v1_8_R3.ItemStack;

public class CraftItemStack {

    public static org.bukkit.inventory.ItemStack asBukkitCopy(ItemStack original) {
        // Copies only name and count; CraftBukkit also copies damage and meta.
        return new org.bukkit.inventory.ItemStack(original.getName(), original.getCount());
    }

}
