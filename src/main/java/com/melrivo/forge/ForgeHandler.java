package com.melrivo.forge;

import com.melrivo.OUtil;
import com.melrivo.event.events.ModEvent;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

/**
 * Reads the client's side of Forge's FML|HS handshake and fires the client's mod list as a
 * ModEvent.
 */
public class ForgeHandler implements PluginMessageListener {

    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] message) {
        // An empty or cut-short message throws BufferUnderflowException, and then no event fires.
        ByteBuffer buffer = ByteBuffer.wrap(message);

        // The first byte is the discriminator; only 2, the client's ModList, fires an event.
        if (buffer.get() != 2) {
            return;
        }

        // A VarInt count, then each mod's id and version, in the order the client sent them.
        LinkedHashMap<String, String> mods = new LinkedHashMap<>();
        // A count of 0 still fires an event, with an empty map.
        int count = readVarInt(buffer);
        for (int i = 0; i < count; i++) {
            String modId = readString(buffer);
            // The id is read before the version, and a repeated id keeps its first position but
            // takes the later version.
            mods.put(modId, readString(buffer));
        }

        OUtil.getInstance().callEvent(new ModEvent(player, mods));
    }

    /**
     * 7 bits a byte, the lowest group first; the high bit is set while more bytes follow.
     */
    private int readVarInt(ByteBuffer buffer) {
        int value = 0;
        int shift = 0;
        byte read;
        do {
            read = buffer.get();
            // For example, 0x82 then 0x01 gives 2 | (1 << 7) = 130.
            value |= (read & 0x7F) << shift;
            shift += 7;
        } while ((read & 0x80) != 0);
        return value;
    }

    /**
     * A VarInt byte length, then that many UTF-8 bytes.
     */
    private String readString(ByteBuffer buffer) {
        byte[] bytes = new byte[readVarInt(buffer)];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

}
