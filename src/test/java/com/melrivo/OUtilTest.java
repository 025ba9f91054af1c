/*
 * Checks the plugin's setup on both server builds: which packet listener and Forge channel
 * enabling registers, what a join and a quit add and remove, how callEvent orders global and
 * per-player listeners, and how colour codes and the console tag are written.
 */
package com.melrivo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrivo.enums.ServerVersion;
import com.melrivo.event.Event;
import com.melrivo.event.OListener;
import com.melrivo.event.PlayerListener;
import com.melrivo.event.events.ModEvent;
import com.melrivo.event.events.PacketEvent;
import com.melrivo.packet.PacketListener108;
import com.melrivo.packet.PacketListener112;

import io.netty.channel.ChannelPipeline;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.v1_8_R3.PacketPlayInArmAnimation;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.junit.Test;

public class OUtilTest extends ServerTest {

    @Test
    public void enableDetectsTheBuildAndRegistersItsListenerAndTheForgeChannel() throws Exception {
        // A 1.8 build must be detected as MC108 and get a PacketListener108 handler; the handler
        // is found under the player's name, and its enclosing class tells which listener built it.
        start(new org.bukkit.craftbukkit.v1_8_R3.CraftServer());
        assertEquals(ServerVersion.MC108, OUtil.getServerVersion());
        assertEquals(PacketListener108.class, server.getChannel(player).pipeline().get("Steve").getClass().getEnclosingClass());
        assertTrue(Bukkit.getMessenger().isIncomingChannelRegistered(OUtil.getInstance(), "FML|HS"));
        assertTrue(Bukkit.getMessenger().isOutgoingChannelRegistered(OUtil.getInstance(), "FML|HS"));

        // Starting again on a 1.12 build switches both the detected version and the handler type.
        start(new CraftServer());
        assertEquals(ServerVersion.MC112, OUtil.getServerVersion());
        assertEquals(PacketListener112.class, server.getChannel(player).pipeline().get("Steve").getClass().getEnclosingClass());
    }

    @Test
    public void joinInjectsAndHandshakesAndQuitRemoves() throws Exception {
        for (String version : Arrays.asList("1.8", "1.12")) {
            start(version.equals("1.8") ? new org.bukkit.craftbukkit.v1_8_R3.CraftServer() : new CraftServer());
            ChannelPipeline pipeline = server.getChannel(player).pipeline();
            // The player's handler must sit immediately before the server's packet_handler, so
            // each inbound packet passes through it first.
            assertEquals(pipeline.names().indexOf("packet_handler") - 1, pipeline.names().indexOf("Steve"));
            assertTrue(OUtil.getInstance().playerListeners.containsKey(player));

            // Nothing is sent during the first 19 ticks; all three plugin messages go out together
            // on the twentieth.
            for (int tick = 0; tick < 19; tick++) {
                server.tick();
            }
            assertTrue(player.getPluginMessages().isEmpty());
            server.tick();
            assertArrayEquals(new byte[][] {{-2, 0}, {0, 2, 0, 0, 0, 0}, {2, 0, 0, 0, 0}}, player.getPluginMessages().toArray());

            // The pipeline reference was taken before the quit so it can still be checked; removal
            // is checked after the tick that follows the quit.
            server.quit(player);
            server.tick();
            assertNull(pipeline.get("Steve"));
            assertFalse(OUtil.getInstance().playerListeners.containsKey(player));
        }
    }

    @Test
    public void callEventGoesToGlobalListenersThenToThatPlayersOnly() throws Exception {
        start(new org.bukkit.craftbukkit.v1_8_R3.CraftServer());
        List<String> calls = new ArrayList<>();
        OListener global = new OListener() {
            @Override
            public void onPacket(PacketEvent e) {
                calls.add("global");
            }

            @Override
            public void onMod(ModEvent e) {
                calls.add("global mod");
            }
        };
        OUtil.getInstance().addListener(global);
        OUtil.getInstance().addPlayerListener(player, new PlayerListener(player) {
            @Override
            public void onPacket(PacketEvent e) {
                calls.add("Steve");
            }
        });
        // A second player, whose listener must not fire for a packet Steve sends.
        Player alex = server.join("Alex");
        OUtil.getInstance().addPlayerListener(alex, new PlayerListener(alex) {
            @Override
            public void onPacket(PacketEvent e) {
                calls.add("Alex");
            }
        });

        send(new PacketPlayInArmAnimation());
        // The global listener's call comes before Steve's, and Alex's listener never runs.
        assertEquals(Arrays.asList("global", "Steve"), calls);

        OUtil.getInstance().removeListener(global);
        assertFalse(OUtil.getInstance().getListeners().contains(global));
        // An event that is neither a packet nor a mod event adds nothing to calls.
        OUtil.getInstance().callEvent(new Event() {
        });
        send(new PacketPlayInArmAnimation());
        // Once removed, the global listener gets nothing, while Steve's still does.
        assertEquals(Arrays.asList("global", "Steve", "Steve"), calls);
    }

    @Test
    public void colourCodesAndTheConsoleTag() throws Exception {
        // Called before start, so it works without an enabled plugin; every ampersand becomes a
        // section sign, even one followed by a space.
        assertEquals("§aHi § you", OUtil.getColouredMessage("&aHi & you"));

        start(new org.bukkit.craftbukkit.v1_8_R3.CraftServer());
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // System.out is swapped for a UTF-8 capture and restored in finally, so later output
        // reaches the real console even if sendConsole throws.
        System.setOut(new PrintStream(console, true, "UTF-8"));
        try {
            OUtil.getInstance().sendConsole("&aready");
        } finally {
            System.setOut(out);
        }
        // The tag and a §7 code come before the coloured text, and the line ends with the platform
        // line separator.
        assertEquals("§8[§bOUtil§8] §7§aready" + System.lineSeparator(), console.toString("UTF-8"));
    }

}
