// Stand-in for the Minecraft server's Bukkit API: the plugin message channels plugins registered.
package org.bukkit.plugin.messaging;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Messenger {

    final HashMap<String, PluginMessageListener> incoming = new HashMap<>();
    final HashSet<Object> outgoing = new HashSet<>();

    public void registerIncomingPluginChannel(JavaPlugin plugin, String channel, PluginMessageListener listener) {
        // Keyed by channel alone, so a later listener replaces an earlier one; Bukkit calls every
        // plugin's.
        incoming.put(channel, listener);
    }

    public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) {
        outgoing.add(Arrays.asList(plugin, channel));
    }

    public boolean isIncomingChannelRegistered(JavaPlugin plugin, String channel) {
        return incoming.containsKey(channel);
    }

    public boolean isOutgoingChannelRegistered(JavaPlugin plugin, String channel) {
        return outgoing.contains(Arrays.asList(plugin, channel));
    }

    /**
     * A player's client sent a message; it reaches the listener registered for its channel.
     */
    public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
        PluginMessageListener listener = incoming.get(channel);
        if (listener != null) {
            listener.onPluginMessageReceived(channel, source, message);
        }
    }

}
