package com.melrivo.forge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melrivo.OUtil;
import com.melrivo.ServerTest;
import com.melrivo.event.PlayerListener;
import com.melrivo.event.events.ModEvent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.Test;

public class ForgeHandlerTest extends ServerTest {

    @Test
    public void modListBecomesModEventAndClientHelloFiresNothing() throws Exception {
        start(new CraftServer());
        List<ModEvent> playerEvents = new ArrayList<>();
        OUtil.getInstance().addPlayerListener(player, new PlayerListener(player) {
            @Override
            public void onMod(ModEvent e) {
                playerEvents.add(e);
            }
        });

        server.getMessenger().dispatchIncomingMessage(player, "FML|HS", new byte[] {1, 2});
        assertTrue(events.isEmpty() && playerEvents.isEmpty());

        // The second version is 130 bytes long, so its length takes a two-byte VarInt.
        char[] longVersion = new char[130];
        Arrays.fill(longVersion, '9');
        String modList = "\u0002\u0002\u0003mcp\u00049.42\u0003FML\u0082\u0001" + new String(longVersion);
        server.getMessenger().dispatchIncomingMessage(player, "FML|HS", modList.getBytes(StandardCharsets.ISO_8859_1));

        LinkedHashMap<String, String> mods = new LinkedHashMap<>();
        mods.put("mcp", "9.42");
        mods.put("FML", new String(longVersion));
        ModEvent event = (ModEvent) events.get(0);
        assertSame(player, event.getPlayer());
        assertEquals(new ArrayList<>(mods.entrySet()), new ArrayList<>(event.getMods().entrySet()));
        assertEquals(Arrays.asList(event), playerEvents);
    }

}
