// Stand-in for the Minecraft server's Bukkit API: a task the server runs on a later tick.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    /**
     * Returns nothing here; Bukkit's version returns the scheduled BukkitTask.
     */
    public void runTaskLater(JavaPlugin plugin, long delay) {
        Bukkit.getServer().runTaskLater(this, delay);
    }

}
