// Stand-in for the Minecraft server's Bukkit API: a plugin the server enables and disables.
package org.bukkit.plugin.java;

public abstract class JavaPlugin {

    public void onEnable() {

    }

    public void onDisable() {

    }

}
