// Stand-in for the Minecraft server's Bukkit API: a player quit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

    /**
     * Bukkit's constructor also takes the quit message.
     */
    public PlayerQuitEvent(Player player) {
        super(player);
    }

}
