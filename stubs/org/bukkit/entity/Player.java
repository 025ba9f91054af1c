// Stand-in for the Minecraft server's Bukkit API: a connected player; each build's CraftPlayer
// extends it.
package org.bukkit.entity;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class Player {

    final String name;
    final World world;
    final ArrayList<byte[]> pluginMessages = new ArrayList<>();

    protected Player(String name, World world) {
        this.name = name;
        this.world = world;
    }

    public String getName() {
        return name;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Refused, as on the real server, on a channel the plugin has not registered as outgoing.
     */
    public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
        if (!Bukkit.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Channel " + channel + " is not registered for outgoing messages");
        }
        // Stored, not sent; CraftBukkit drops channels the client never registered.
        pluginMessages.add(message);
    }

    /**
     * What plugins sent this player, in order.
     */
    public ArrayList<byte[]> getPluginMessages() {
        return pluginMessages;
    }

}
