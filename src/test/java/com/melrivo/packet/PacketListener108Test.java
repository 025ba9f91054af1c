/*
 * Drives every client packet type through a 1.8 server's channel and checks the type each becomes
 * and the values it keeps, including the edge cases: faces that map to nothing, unknown entities,
 * absent hit vectors and flying packets with no position or look.
 */
package com.melrivo.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melrivo.ServerTest;
import com.melrivo.enums.EntityUseAction;
import com.melrivo.enums.EnumFacing;
import com.melrivo.enums.PacketDirection;
import com.melrivo.enums.PlayerDigType;
import com.melrivo.event.events.PacketEvent;
import com.melrivo.packet.type.C01PacketChatMessage;
import com.melrivo.packet.type.C02PacketUseEntity;
import com.melrivo.packet.type.C03PacketPlayer;
import com.melrivo.packet.type.C07PacketPlayerDigging;
import com.melrivo.packet.type.C08PacketPlayerBlockPlacement;
import com.melrivo.packet.type.C09PacketHeldItemChange;
import com.melrivo.packet.type.C0APacketAnimation;
import com.melrivo.packet.type.C0FPacketConfirmTransaction;
import com.melrivo.packet.type.C10PacketCreativeInventoryAction;
import com.melrivo.packet.type.C17PacketCustomPayload;

import io.netty.buffer.ByteBufUtil;

import java.util.Arrays;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.EnumDirection;
import net.minecraft.server.v1_8_R3.ItemStack;
import net.minecraft.server.v1_8_R3.PacketDataSerializer;
import net.minecraft.server.v1_8_R3.PacketPlayInArmAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockDig;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockDig.EnumPlayerDigType;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;
import net.minecraft.server.v1_8_R3.PacketPlayInChat;
import net.minecraft.server.v1_8_R3.PacketPlayInCustomPayload;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInHeldItemSlot;
import net.minecraft.server.v1_8_R3.PacketPlayInSetCreativeSlot;
import net.minecraft.server.v1_8_R3.PacketPlayInTransaction;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity.EnumEntityUseAction;
import net.minecraft.server.v1_8_R3.Vec3D;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test starts from a freshly enabled 1.8 server with Steve joined, and JUnit gives each test
 * a new instance, so the events list holds only that test's events.
 */
public class PacketListener108Test extends ServerTest {

    @Before
    public void startServer() throws Exception {
        start(new CraftServer());
    }

    @Test
    public void eachPacketReachesListenersAsItsType() {
        // send returns the translated packet of the last event, typed by the variable it is
        // assigned to.
        C0APacketAnimation animation = send(new PacketPlayInArmAnimation());
        // The event names the player whose channel received the packet.
        assertSame(player, ((PacketEvent) events.get(0)).getPlayer());
        assertEquals(PacketDirection.SERVER, animation.getDirection());

        // The uid is boxed as a short in the expected list so it compares equal to the Short from
        // getUid; -7 shows a negative value survives.
        C0FPacketConfirmTransaction transaction = send(new PacketPlayInTransaction(3, (short) -7));
        assertEquals(Arrays.asList(3, (short) -7), Arrays.asList(transaction.getWindowId(), transaction.getUid()));

        // The explicit type witness is needed because the result is used directly in a call, where
        // T cannot be inferred from an assignment.
        assertEquals("/spawn", this.<C01PacketChatMessage>send(new PacketPlayInChat("/spawn")).getMessage());

        ((CraftWorld) player.getWorld()).getHandle().addEntity(new Entity(42));
        // Entity 42 was added to the world just before, so its id comes back as 42; the hit
        // vector's three doubles are copied into the plugin's Vec3D.
        C02PacketUseEntity useEntity = send(new PacketPlayInUseEntity(42, EnumEntityUseAction.INTERACT_AT, new Vec3D(0.5, 1, -0.25)));
        assertEquals(42, useEntity.getEntityId());
        assertEquals(EntityUseAction.INTERACT_AT, useEntity.getAction());
        assertEquals(Arrays.asList(0.5, 1.0, -0.25), xyz(useEntity.getHitVec()));

        // Block coordinates 1, 2, 3 come back as 1.0, 2.0, 3.0, and the face and dig type keep
        // their names.
        C07PacketPlayerDigging digging = send(new PacketPlayInBlockDig(new BlockPosition(1, 2, 3), EnumDirection.UP, EnumPlayerDigType.DROP_ITEM));
        assertEquals(Arrays.asList(1.0, 2.0, 3.0), xyz(digging.getPosition()));
        assertEquals(EnumFacing.UP, digging.getFacing());
        assertEquals(PlayerDigType.DROP_ITEM, digging.getDigType());

        // On this build the placed face arrives as a number: 3 maps to SOUTH, and the three cursor
        // floats are copied unchanged.
        C08PacketPlayerBlockPlacement placement = send(new PacketPlayInBlockPlace(new BlockPosition(-4, 5, 6), 3, 0.25F, 0.5F, 0.75F));
        assertEquals(Arrays.asList(-4.0, 5.0, 6.0), xyz(placement.getPosition()));
        assertEquals(EnumFacing.SOUTH, placement.getFacing());
        assertEquals(Arrays.asList(0.25F, 0.5F, 0.75F), Arrays.asList(placement.getFacingX(), placement.getFacingY(), placement.getFacingZ()));

        // The hotbar slot comes back unchanged.
        assertEquals(5, this.<C09PacketHeldItemChange>send(new PacketPlayInHeldItemSlot(5)).getSlot());

        // The server's item stack becomes a Bukkit ItemStack that keeps its type name and its
        // count of 64.
        C10PacketCreativeInventoryAction creative = send(new PacketPlayInSetCreativeSlot(36, new ItemStack("stone", 64)));
        assertEquals(36, creative.getSlot());
        assertEquals(Arrays.asList("stone", 64), Arrays.asList(creative.getItemStack().getType(), creative.getItemStack().getAmount()));

        // The payload bytes pass through unread; ByteBufUtil.getBytes copies the readable bytes
        // back out for comparison.
        C17PacketCustomPayload payload = send(new PacketPlayInCustomPayload("MC|Brand", new PacketDataSerializer(new byte[] {5, 118, 97})));
        assertEquals("MC|Brand", payload.getChannel());
        assertArrayEquals(new byte[] {5, 118, 97}, ByteBufUtil.getBytes(payload.getData()));
        // Nine sends give exactly nine events, so each packet fired one event and nothing else was
        // recorded.
        assertEquals(9, events.size());
    }

    @Test
    public void flyingPacketsKeepTheirPositionLookAndGround() {
        // A flying packet with neither position nor look becomes exactly C03PacketPlayer, not a
        // subclass.
        C03PacketPlayer flying = send(new PacketPlayInFlying(true));
        assertEquals(C03PacketPlayer.class, flying.getClass());
        assertTrue(flying.isOnGround());

        // Position only becomes C04; yaw and pitch stay 0, and the int 64 comes back as 64.0.
        C03PacketPlayer position = send(new PacketPlayInFlying.PacketPlayInPosition(1.5, 64, -2.5, false));
        assertTrue(position instanceof C03PacketPlayer.C04PacketPlayerPosition);
        assertEquals(Arrays.asList(1.5, 64.0, -2.5, 0F, 0F, false), values(position));

        // Look only becomes C05, with x, y and z left at 0.0.
        C03PacketPlayer look = send(new PacketPlayInFlying.PacketPlayInLook(90F, -45F, true));
        assertTrue(look instanceof C03PacketPlayer.C05PacketPlayerLook);
        assertEquals(Arrays.asList(0.0, 0.0, 0.0, 90F, -45F, true), values(look));

        // Position and look together become C06, carrying all six values.
        C03PacketPlayer posLook = send(new PacketPlayInFlying.PacketPlayInPositionLook(1.5, 64, -2.5, 90F, -45F, true));
        assertTrue(posLook instanceof C03PacketPlayer.C06PacketPlayerPosLook);
        assertEquals(Arrays.asList(1.5, 64.0, -2.5, 90F, -45F, true), values(posLook));
    }

    @Test
    public void facesMapByEnumOnDigAndByNumberOnPlaceElseNone() {
        BlockPosition position = new BlockPosition(0, 0, 0);
        // For every direction the dig face maps by enum name and the place face by the direction's
        // ordinal, so each pass sends two packets and checks both.
        for (EnumDirection direction : EnumDirection.values()) {
            C07PacketPlayerDigging digging = send(new PacketPlayInBlockDig(position, direction, EnumPlayerDigType.START_DESTROY_BLOCK));
            assertEquals(direction.name(), digging.getFacing().name());
            C08PacketPlayerBlockPlacement placement = send(new PacketPlayInBlockPlace(position, direction.ordinal(), 0, 0, 0));
            assertEquals(direction.name(), placement.getFacing().name());
        }
        // A null dig face and a place face number of 255, which is no direction's ordinal, both
        // become NONE.
        assertEquals(EnumFacing.NONE, this.<C07PacketPlayerDigging>send(new PacketPlayInBlockDig(position, null, EnumPlayerDigType.START_DESTROY_BLOCK)).getFacing());
        assertEquals(EnumFacing.NONE, this.<C08PacketPlayerBlockPlacement>send(new PacketPlayInBlockPlace(position, 255, 0, 0, 0)).getFacing());
    }

    @Test
    public void unlistedDigTypeIsAbortMissingHitVectorIsZeroAndUnknownEntityIsMinus25() {
        // ABORT_DESTROY_BLOCK keeps its own type.
        C07PacketPlayerDigging digging = send(new PacketPlayInBlockDig(new BlockPosition(0, 0, 0), EnumDirection.UP, EnumPlayerDigType.ABORT_DESTROY_BLOCK));
        assertEquals(PlayerDigType.ABORT_DESTROY_BLOCK, digging.getDigType());

        // Entity 7 was never added to the world, so its id comes back as -25; the null hit vector
        // comes back as 0, 0, 0 instead of null, and ATTACK keeps its action.
        C02PacketUseEntity useEntity = send(new PacketPlayInUseEntity(7, EnumEntityUseAction.ATTACK, null));
        assertEquals(-25, useEntity.getEntityId());
        assertEquals(EntityUseAction.ATTACK, useEntity.getAction());
        assertEquals(Arrays.asList(0.0, 0.0, 0.0), xyz(useEntity.getHitVec()));
    }

}
