// Stand-in for the Minecraft server's Bukkit API: the static way in to the running server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;

public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    static void setServer(Server server) {
        // Unlike Bukkit, which throws, a second server replaces the first.
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static Messenger getMessenger() {
        return server.getMessenger();
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

}
