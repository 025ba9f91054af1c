/*
 * Bukkit plugin entry point that picks a packet listener for the running server version, registers
 * a handler for the FML|HS plugin channel, and dispatches events to registered callbacks.
 * Callbacks sit in two places: a global list of OListener objects, and per-player lists of
 * PlayerListener objects keyed by the Player. callEvent sends each PacketEvent or ModEvent to
 * every global listener first, then to the list of the event's player. A player's list must be
 * created with initializePlayer before addPlayerListener or callEvent is used for that player,
 * because both call get on the map and use the result without a null check.
 */
package com.melrivo;

import com.melrivo.enums.ServerVersion;
import com.melrivo.event.Event;
import com.melrivo.event.OListener;
import com.melrivo.event.PlayerListener;
import com.melrivo.event.events.ModEvent;
import com.melrivo.event.events.PacketEvent;
import com.melrivo.forge.ForgeHandler;
import com.melrivo.packet.PacketListener108;
import com.melrivo.packet.PacketListener112;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class OUtil extends JavaPlugin {

    /**
     * Set only in onEnable, so getInstance and getServerVersion see null before the plugin is
     * enabled.
     */
    private static OUtil instance;
    public ForgeHandler forgeHandler;
    /**
     * Starts as MC108 and is overwritten by updateServerVersion during onEnable.
     */
    public ServerVersion serverVersion = ServerVersion.MC108;
    public ArrayList<OListener> listeners = new ArrayList<>();
    /**
     * Keyed by the Player object. initializePlayer creates an entry and removePlayerListeners
     * drops it, so a player with no entry has no list to add to or dispatch to.
     */
    public HashMap<Player, ArrayList<PlayerListener>> playerListeners = new HashMap<>();
    /**
     * Set once, when the class is initialized.
     */
    public static long temp = System.currentTimeMillis();

    @Override
    public void onEnable() {
        sendConsole("Creating the plugin instance...");
        // Assigned before the registrations below, which pass it as the owning plugin and whose
        // handlers reach the plugin through getInstance.
        instance = this;

        sendConsole("Getting server version...");
        updateServerVersion();

        sendConsole("Registering packet listener with version " + serverVersion.name() + "...");
        // The switch has no default case, so a version other than these two would register no
        // packet listener; updateServerVersion only ever yields one of the two.
        switch (serverVersion) {
            case MC108:
                Bukkit.getPluginManager().registerEvents(new PacketListener108(), instance);
                break;
            case MC112:
                Bukkit.getPluginManager().registerEvents(new PacketListener112(), instance);
                break;


        }

        sendConsole("Registering forge handler...");
        forgeHandler = new ForgeHandler();
        // PacketListener108 sends its messages on this channel name, and incoming messages on it
        // go to forgeHandler.
        Bukkit.getMessenger().registerIncomingPluginChannel(instance, "FML|HS", forgeHandler);
        Bukkit.getMessenger().registerOutgoingPluginChannel(instance, "FML|HS");

        sendConsole("Plugin loaded successfully...");
    }

    @Override
    public void onDisable() {

    }

    public static String getColouredMessage(String message) {
        // Every '&' becomes '§', including one meant literally, so "a & b" also has its ampersand
        // converted.
        return message.replace('&', '§');
    }

    public void sendConsole(String message) {
        // The prefix is added before the replacement so that its own colour codes are converted
        // along with the message's.
        message = ("&8[&bOUtil&8] &7" + message).replace('&', '§');
        Bukkit.getConsoleSender().sendMessage(message);
    }

    public void addListener(OListener oListener) {
        listeners.add(oListener);
    }

    public void removeListener(OListener oListener) {
        listeners.remove(oListener);
    }

    public void initializePlayer(Player player) {
        playerListeners.put(player, new ArrayList<>());
    }

    public void addPlayerListener(Player player, PlayerListener playerListener) {
        // Throws NullPointerException if initializePlayer has not run for this player, since get
        // returns null.
        playerListeners.get(player).add(playerListener);
    }

    public void removePlayerListeners(Player player) {
        playerListeners.remove(player);
    }

    public ArrayList<OListener> getListeners() {
        // Returns the field itself, so changes made through it change the list that callEvent
        // iterates.
        return listeners;
    }

    /**
     * The two instanceof checks are independent, and in each the global listeners run before the
     * player's own listeners. Adding or removing listeners from inside a callback would change an
     * ArrayList during iteration, which makes ArrayList throw ConcurrentModificationException.
     */
    public void callEvent(Event e) {
        if (e instanceof PacketEvent) {
            for (OListener oListener : listeners) {
                oListener.onPacket((PacketEvent) e);
            }

            // The event's player must have an entry in playerListeners; otherwise get returns null
            // and the loop throws NullPointerException.
            for (PlayerListener playerListener : playerListeners.get(((PacketEvent) e).getPlayer())) {
                playerListener.onPacket((PacketEvent) e);
            }
        }

        if (e instanceof ModEvent) {
            for (OListener oListener : listeners) {
                oListener.onMod((ModEvent) e);
            }

            for (PlayerListener playerListener : playerListeners.get(((ModEvent) e).getPlayer())) {
                playerListener.onMod((ModEvent) e);
            }
        }
    }

    public static OUtil getInstance() {
        return instance;
    }

    /**
     * Resetting to MC108 first makes each call derive the value again. The CraftBukkit server
     * class's package name contains a version tag, so a name containing "v1_12_R1" selects MC112
     * and any other name keeps MC108.
     */
    public void updateServerVersion() {
        serverVersion = ServerVersion.MC108;

        if (Bukkit.getServer().getClass().getPackage().getName().contains("v1_12_R1")) {
            serverVersion = ServerVersion.MC112;
        }
    }

    public static ServerVersion getServerVersion() {
        // Reads the field through the static instance, so it throws NullPointerException before
        // onEnable has run.
        return instance.serverVersion;
    }
}
