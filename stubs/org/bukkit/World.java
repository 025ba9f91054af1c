// Stand-in for the Minecraft server's Bukkit API: a world; each build's CraftWorld implements it.
package org.bukkit;

public interface World {

}
