package com.melrivo.event.events;

import com.melrivo.event.Event;
import com.melrivo.packet.Packet;

import org.bukkit.entity.Player;

/**
 * A packet the player's client sent, translated into this plugin's packet type.
 */
public class PacketEvent extends Event {

    Player player;
    /**
     * The concrete subclass tells which packet arrived, and listeners cast it as the tests do.
     */
    Packet packet;

    public PacketEvent(Player player, Packet packet) {
        this.player = player;
        this.packet = packet;
    }

    public Player getPlayer() {
        return player;
    }

    public Packet getPacket() {
        return packet;
    }

}
