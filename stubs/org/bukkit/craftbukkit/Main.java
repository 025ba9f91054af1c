// Stand-in for the Minecraft server's start, and the README's example: starts the build given as
// the argument (1.8 or 1.12), enables the plugin that plugin.yml names and plays one player's
// session through it, printing each event a listener gets.
package org.bukkit.craftbukkit;

import com.melrivo.OUtil;
import com.melrivo.event.OListener;
import com.melrivo.event.events.ModEvent;
import com.melrivo.event.events.PacketEvent;

import io.netty.channel.embedded.EmbeddedChannel;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {

    public static void main(String[] args) throws Exception {
        boolean legacy = args[0].equals("1.8");
        Server server = legacy ? new org.bukkit.craftbukkit.v1_8_R3.CraftServer() : new org.bukkit.craftbukkit.v1_12_R1.CraftServer();
        JavaPlugin plugin = server.enablePlugin();

        OUtil.getInstance().addListener(new OListener() {
            @Override
            public void onPacket(PacketEvent e) {
                System.out.println(e.getPlayer().getName() + " sent " + e.getPacket().getClass().getSimpleName());
            }

            @Override
            public void onMod(ModEvent e) {
                System.out.println(e.getPlayer().getName() + " has the mods " + e.getMods());
            }
        });

        Player player = server.join("Steve");
        EmbeddedChannel channel = server.getChannel(player);
        if (legacy) {
            channel.writeInbound(new net.minecraft.server.v1_8_R3.PacketPlayInChat("hello"),
                    new net.minecraft.server.v1_8_R3.PacketPlayInFlying.PacketPlayInPosition(1.5, 64, -3.5, true));
        } else {
            channel.writeInbound(new net.minecraft.server.v1_12_R1.PacketPlayInChat("hello"),
                    new net.minecraft.server.v1_12_R1.PacketPlayInFlying.PacketPlayInPosition(1.5, 64, -3.5, true));
        }

        // A Forge client's ModList: discriminator 2, two mods, each id and version a VarInt length
        // and UTF-8 bytes.
        byte[] modList = "\u0002\u0002\u0003mcp\u00049.42\u0003FML\u00098.0.99.99".getBytes(StandardCharsets.UTF_8);
        server.getMessenger().dispatchIncomingMessage(player, "FML|HS", modList);

        for (int tick = 0; tick < 20; tick++) {
            server.tick();
        }
        for (byte[] message : player.getPluginMessages()) {
            System.out.println(player.getName() + " was sent FML|HS " + Arrays.toString(message));
        }

        server.quit(player);
        server.tick();
        plugin.onDisable();
    }

}
