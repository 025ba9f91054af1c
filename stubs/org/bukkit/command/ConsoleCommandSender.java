// Stand-in for the Minecraft server's Bukkit API: the console, which prints each line it is sent.
package org.bukkit.command;

public interface ConsoleCommandSender {

    void sendMessage(String message);

}
