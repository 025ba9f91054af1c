package com.melrivo;

import com.melrivo.event.Event;
import com.melrivo.event.OListener;
import com.melrivo.event.events.ModEvent;
import com.melrivo.event.events.PacketEvent;
import com.melrivo.location.Vec3D;
import com.melrivo.packet.type.C03PacketPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * Starts a stand-in server, enables the plugin that plugin.yml names, joins Steve and keeps what a
 * global listener gets.
 */
public abstract class ServerTest {

    protected Server server;
    protected Player player;
    /**
     * This holds every event the global listener got, oldest first, and send reads the last one.
     */
    protected final ArrayList<Event> events = new ArrayList<>();

    protected void start(Server server) throws Exception {
        this.server = server;
        server.enablePlugin();
        OUtil.getInstance().addListener(new OListener() {
            @Override
            public void onPacket(PacketEvent e) {
                events.add(e);
            }

            @Override
            public void onMod(ModEvent e) {
                events.add(e);
            }
        });
        player = server.join("Steve");
    }

    /**
     * Writes the packet into Steve's channel as his client would and returns what the last event
     * held.
     */
    @SuppressWarnings("unchecked")
    protected <T> T send(Object packet) {
        // T is unchecked here, so a wrong type fails only where the caller assigns the result.
        server.getChannel(player).writeInbound(packet);
        // If the packet fired no event, this returns an earlier packet, and if a ModEvent came
        // last it throws ClassCastException.
        PacketEvent event = (PacketEvent) events.get(events.size() - 1);
        return (T) event.getPacket();
    }

    protected static List<Double> xyz(Vec3D vec3D) {
        return Arrays.asList(vec3D.getX(), vec3D.getY(), vec3D.getZ());
    }

    /**
     * The order is x, y, z, yaw, pitch, onGround, so expected lists mix doubles and floats.
     */
    protected static List<Object> values(C03PacketPlayer packet) {
        return Arrays.asList(packet.getX(), packet.getY(), packet.getZ(), packet.getYaw(), packet.getPitch(), packet.isOnGround());
    }

}
