// Stand-in for the Minecraft server (CraftBukkit v1_12_R1): the Bukkit side of a player.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

    final EntityPlayer handle;

    public CraftPlayer(String name, World world, EntityPlayer handle) {
        super(name, world);
        this.handle = handle;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

}
