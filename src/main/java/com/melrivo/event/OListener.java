/*
 * Global callback that OUtil.callEvent invokes for every packet and mod event, for any player.
 */
package com.melrivo.event;

import com.melrivo.event.events.ModEvent;
import com.melrivo.event.events.PacketEvent;

public interface OListener {

    void onPacket(PacketEvent e);
    void onMod(ModEvent e);

}
