// Stand-in for the Minecraft server (CraftBukkit v1_8_R3): the Bukkit side of a world.
package org.bukkit.craftbukkit.v1_8_R3;

import net.minecraft.server.v1_8_R3.World;

public class CraftWorld implements org.bukkit.World {

    final World handle;

    public CraftWorld(World handle) {
        this.handle = handle;
    }

    public World getHandle() {
        return handle;
    }

}
