package com.melrivo.event.events;

import com.melrivo.event.Event;

import java.util.LinkedHashMap;

import org.bukkit.entity.Player;

/**
 * The Forge mods a player's client reported, mod id to version in the order the client sent them.
 */
public class ModEvent extends Event {

    Player player;
    LinkedHashMap<String, String> mods;

    public ModEvent(Player player, LinkedHashMap<String, String> mods) {
        this.player = player;
        this.mods = mods;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * This returns the stored map, not a copy, so a listener that changes it changes it for the
     * listeners after it.
     */
    public LinkedHashMap<String, String> getMods() {
        return mods;
    }

}
