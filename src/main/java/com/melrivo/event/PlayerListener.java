/*
 * Per-player callback whose handlers do nothing unless a subclass overrides them. OUtil.callEvent
 * calls it for events whose player is the map key it was added under; the player field is not
 * consulted when events are dispatched.
 */
package com.melrivo.event;

import com.melrivo.event.events.ModEvent;
import com.melrivo.event.events.PacketEvent;

import org.bukkit.entity.Player;

public class PlayerListener {

    Player player;

    public PlayerListener(Player player) {
        this.player = player;
    }

    public void onPacket(PacketEvent e) {

    }

    public void onMod(ModEvent e) {

    }

    public Player getPlayer() {
        return player;
    }

}
