// Stand-in for the Minecraft server's Bukkit API: gets the messages clients send on a channel.
package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;

public interface PluginMessageListener {

    void onPluginMessageReceived(String channel, Player player, byte[] message);

}
