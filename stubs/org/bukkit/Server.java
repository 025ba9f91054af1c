// Stand-in for the Minecraft server: holds its plugin manager, messenger, console, scheduled tasks
// and the players' connections, and runs them a tick at a time. Each build's CraftServer extends it
// and makes that build's players.
package org.bukkit;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;

public abstract class Server {

    final PluginManager pluginManager = new PluginManager();
    final Messenger messenger = new Messenger();
    final ConsoleCommandSender consoleSender = message -> System.out.println(message);
    final LinkedHashMap<Runnable, Long> tasks = new LinkedHashMap<>();
    final HashMap<Player, EmbeddedChannel> channels = new HashMap<>();
    long currentTick;

    protected Server() {
        Bukkit.setServer(this);
    }

    protected abstract Player createPlayer(String name, Channel channel);

    /**
     * Loads the class that plugin.yml names as main and enables it.
     */
    public JavaPlugin enablePlugin() throws Exception {
        Properties pluginYml = new Properties();
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            // Read as Java properties, not YAML like Bukkit, so only flat key: value lines count.
            pluginYml.load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(pluginYml.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    /**
     * A client connects: its channel ends in the server's "packet_handler", then the join event
     * fires.
     */
    public Player join(String name) {
        EmbeddedChannel channel = new EmbeddedChannel();
        channel.pipeline().addLast("packet_handler", new ChannelInboundHandlerAdapter());
        Player player = createPlayer(name, channel);
        channels.put(player, channel);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
    }

    /**
     * The player's connection; what the client sends is written into it inbound.
     */
    public EmbeddedChannel getChannel(Player player) {
        return channels.get(player);
    }

    /**
     * Runs the tasks that are due, then what plugins submitted to the players' event loops.
     */
    public void tick() {
        currentTick++;
        List<Runnable> due = new ArrayList<>();
        tasks.forEach((task, tick) -> {
            if (tick <= currentTick) {
                due.add(task);
            }
        });
        for (Runnable task : due) {
            tasks.remove(task);
            task.run();
        }
        channels.values().forEach(EmbeddedChannel::runPendingTasks);
    }

    public void runTaskLater(Runnable task, long delay) {
        // One Runnable scheduled twice keeps only its later tick; Bukkit schedules each call as
        // its own task.
        tasks.put(task, currentTick + delay);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

}
