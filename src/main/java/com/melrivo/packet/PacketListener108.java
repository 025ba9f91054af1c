/*
 * On 1.8 servers, inserts a Netty handler into each joining player's channel. The handler turns
 * inbound server packets into the plugin's own C-packet objects and passes them to OUtil.callEvent
 * as PacketEvents. Join also creates the player's listener list and, one delayed task later, sends
 * three messages on the FML|HS channel. Quit removes both the channel handler and the listener
 * list. Outbound packets pass through unchanged and raise no events.
 */
package com.melrivo.packet;

import com.melrivo.OUtil;
import com.melrivo.enums.EntityUseAction;
import com.melrivo.enums.EnumFacing;
import com.melrivo.enums.PacketDirection;
import com.melrivo.enums.PlayerDigType;
import com.melrivo.event.events.PacketEvent;
import com.melrivo.location.Vec3D;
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

import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelPromise;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.PacketPlayInArmAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockDig;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;
import net.minecraft.server.v1_8_R3.PacketPlayInChat;
import net.minecraft.server.v1_8_R3.PacketPlayInCustomPayload;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInHeldItemSlot;
import net.minecraft.server.v1_8_R3.PacketPlayInSetCreativeSlot;
import net.minecraft.server.v1_8_R3.PacketPlayInTransaction;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class PacketListener108 implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // The handler is registered under the player's name, so removePlayer108 can find it again
        // by that name on quit.
        injectPlayer108(event.getPlayer());

        // runTaskLater with 20L runs the task 20 server ticks after join, on the main server
        // thread; the player is read from the captured event when the task runs.
        new BukkitRunnable() {
            @Override
            public void run() {
                // Each call sends its bytes as one plugin message payload, and the three are sent
                // in this order within a single task run.
                sendFmlPacket(event.getPlayer(), (byte) -2, (byte) 0);
                sendFmlPacket(event.getPlayer(), (byte) 0, (byte) 2, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
                sendFmlPacket(event.getPlayer(), (byte) 2, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
            }
        }.runTaskLater(OUtil.getInstance(), 20L);

        // Creates the empty per-player list that callEvent later iterates for this player's
        // events.
        OUtil.getInstance().initializePlayer(event.getPlayer());
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent event) {
        // The pipeline handler is removed first, so the player's listener list is dropped only
        // after the removal of its packet source has been queued.
        removePlayer108(event.getPlayer());
        OUtil.getInstance().removePlayerListeners(event.getPlayer());
    }

    /**
     * The varargs bytes arrive as one array, which is passed unchanged as the message payload.
     */
    private void sendFmlPacket(Player player, byte... data) {
        player.sendPluginMessage(OUtil.getInstance(), "FML|HS", data);
    }

    private void removePlayer108(final Player player) {
        Channel channel = ((CraftPlayer)player).getHandle().playerConnection.networkManager.channel;
        // The pipeline change is submitted to the channel's own event loop, so it runs on the
        // Netty thread that serves this channel rather than on the server thread that fires the
        // quit event.
        channel.eventLoop().submit(() -> {
            channel.pipeline().remove(player.getName());
            // Returning a value makes the lambda a Callable, which submit accepts; the result is
            // ignored.
            return null;
        });
    }

    private void injectPlayer108(final Player player) {
        ChannelDuplexHandler channelDuplexHandler = new ChannelDuplexHandler() {
            @Override
            public void channelRead(ChannelHandlerContext channelHandlerContext, Object packet) throws Exception {
                // The packet is forwarded to the next handler before any event is raised, so
                // listeners see each packet after the server pipeline already has it and cannot
                // hold it back.
                super.channelRead(channelHandlerContext, packet);

                // Each packet type is tested with its own if, and the branches below run in this
                // order; a packet matching none of them raises no event.
                if (packet instanceof PacketPlayInArmAnimation) {
                    // Only the direction is recorded; no field of the arm animation packet is
                    // copied.
                    C0APacketAnimation c0APacketAnimation = new C0APacketAnimation(PacketDirection.SERVER);
                    OUtil.getInstance().callEvent(new PacketEvent(player, c0APacketAnimation));
                }

                if (packet instanceof PacketPlayInTransaction) {
                    PacketPlayInTransaction packetPlayInTransaction = (PacketPlayInTransaction)packet;
                    // The values of the transaction packet's a() and b() are passed in that order,
                    // unchanged.
                    C0FPacketConfirmTransaction c0FPacketConfirmTransaction = new C0FPacketConfirmTransaction(PacketDirection.SERVER,
                            packetPlayInTransaction.a(),
                            packetPlayInTransaction.b());
                    OUtil.getInstance().callEvent(new PacketEvent(player, c0FPacketConfirmTransaction));
                }

                if (packet instanceof PacketPlayInChat) {
                    PacketPlayInChat packetPlayInChat = (PacketPlayInChat)packet;
                    C01PacketChatMessage c01PacketChatMessage = new C01PacketChatMessage(PacketDirection.SERVER,
                            packetPlayInChat.a());
                    OUtil.getInstance().callEvent(new PacketEvent(player, c01PacketChatMessage));
                }

                if (packet instanceof PacketPlayInUseEntity) {
                    PacketPlayInUseEntity useEntity = (PacketPlayInUseEntity)packet;

                    // Stays null if the action's constant name is not one of the three matched
                    // below.
                    EntityUseAction action = null;

                    // Matching on the constant's name maps the server enum to the plugin's
                    // EntityUseAction without depending on the server enum type.
                    switch(useEntity.a().name()) {
                        case "ATTACK":
                            action = EntityUseAction.ATTACK;
                            break;
                        case "INTERACT":
                            action = EntityUseAction.INTERACT;
                            break;
                        case "INTERACT_AT":
                            action = EntityUseAction.INTERACT_AT;
                            break;
                    }

                    // If reading the hit vector throws, for instance a NullPointerException when
                    // b() returns null, the empty catch leaves this no-argument Vec3D in place.
                    Vec3D hitVec = new Vec3D();

                    try {
                        hitVec = new Vec3D(useEntity.b().a, useEntity.b().b, useEntity.b().c);
                    } catch (Exception e) {

                    }

                    // An entity not found in the player's world gets id -25, as on 1.12.
                    Entity entity = useEntity.a(((CraftWorld) player.getWorld()).getHandle());

                    C02PacketUseEntity c02PacketUseEntity = new C02PacketUseEntity(PacketDirection.SERVER,
                            entity == null ? -25 : entity.getId(),
                            action,
                            hitVec);

                    // The event is raised even when action is null or the entity could not be
                    // resolved.
                    OUtil.getInstance().callEvent(new PacketEvent(player, c02PacketUseEntity));
                }

                // Position, look and position-look packets are subclasses of PacketPlayInFlying,
                // so they are tested first, and only a bare flying packet reaches the final else.
                if (packet instanceof PacketPlayInFlying) {
                    if (packet instanceof PacketPlayInFlying.PacketPlayInPosition) {
                        PacketPlayInFlying.PacketPlayInPosition position = ((PacketPlayInFlying.PacketPlayInPosition) packet);

                        // Coordinates come from a(), b() and c(); f() is passed as the last
                        // argument to each of the four wrappers built in this block.
                        C03PacketPlayer.C04PacketPlayerPosition c04PacketPlayerPosition = new C03PacketPlayer.C04PacketPlayerPosition(PacketDirection.SERVER,
                                position.a(),
                                position.b(),
                                position.c(),
                                position.f());

                        OUtil.getInstance().callEvent(new PacketEvent(player, c04PacketPlayerPosition));
                    } else if (packet instanceof PacketPlayInFlying.PacketPlayInLook) {
                        PacketPlayInFlying.PacketPlayInLook look = ((PacketPlayInFlying.PacketPlayInLook) packet);

                        // The look packet supplies d() and e() here, the same getters that fill
                        // the fourth and fifth arguments of the position-look wrapper below.
                        C03PacketPlayer.C05PacketPlayerLook c05PacketPlayerLook = new C03PacketPlayer.C05PacketPlayerLook(PacketDirection.SERVER,
                                look.d(),
                                look.e(),
                                look.f());

                        OUtil.getInstance().callEvent(new PacketEvent(player, c05PacketPlayerLook));
                    } else if (packet instanceof PacketPlayInFlying.PacketPlayInPositionLook) {
                        PacketPlayInFlying.PacketPlayInPositionLook poslook = ((PacketPlayInFlying.PacketPlayInPositionLook) packet);

                        // All six getters, a() through f(), are passed in order, combining the
                        // position and look values.
                        C03PacketPlayer.C06PacketPlayerPosLook c06PacketPlayerPosLook = new C03PacketPlayer.C06PacketPlayerPosLook(PacketDirection.SERVER,
                                poslook.a(),
                                poslook.b(),
                                poslook.c(),
                                poslook.d(),
                                poslook.e(),
                                poslook.f());

                        OUtil.getInstance().callEvent(new PacketEvent(player, c06PacketPlayerPosLook));
                    } else {
                        PacketPlayInFlying flying = (PacketPlayInFlying)packet;
                        // A bare flying packet carries only the f() value into C03PacketPlayer.
                        C03PacketPlayer c03PacketPlayer = new C03PacketPlayer(PacketDirection.SERVER, flying.f());
                        OUtil.getInstance().callEvent(new PacketEvent(player, c03PacketPlayer));
                    }
                }

                if (packet instanceof PacketPlayInBlockDig) {
                    PacketPlayInBlockDig packetPlayInBlockDig = (PacketPlayInBlockDig)packet;

                    // The block position is copied as whole-number coordinates into a Vec3D.
                    Vec3D blockPosition = new Vec3D(packetPlayInBlockDig.a().getX(),
                            packetPlayInBlockDig.a().getY(),
                            packetPlayInBlockDig.a().getZ());

                    // NONE remains if the face matches no case, or if the switch throws; switching
                    // on a null enum value throws NullPointerException, which the empty catch
                    // swallows, so a null face gives NONE.
                    EnumFacing enumFacing = EnumFacing.NONE;
                    try {
                        switch (packetPlayInBlockDig.b()) {
                            case DOWN:
                                enumFacing = EnumFacing.DOWN;
                                break;
                            case UP:
                                enumFacing = EnumFacing.UP;
                                break;
                            case NORTH:
                                enumFacing = EnumFacing.NORTH;
                                break;
                            case SOUTH:
                                enumFacing = EnumFacing.SOUTH;
                                break;
                            case EAST:
                                enumFacing = EnumFacing.EAST;
                                break;
                            case WEST:
                                enumFacing = EnumFacing.WEST;
                                break;
                        }
                    } catch(Exception e) {

                    }
                    // A dig type matched by none of the cases below, or a switch that throws, for
                    // example on null, leaves ABORT_DESTROY_BLOCK.
                    PlayerDigType playerDigType = PlayerDigType.ABORT_DESTROY_BLOCK;

                    try {
                        switch (packetPlayInBlockDig.c()) {
                            case START_DESTROY_BLOCK:
                                playerDigType = PlayerDigType.START_DESTROY_BLOCK;
                                break;
                            case STOP_DESTROY_BLOCK:
                                playerDigType = PlayerDigType.STOP_DESTROY_BLOCK;
                                break;
                            case RELEASE_USE_ITEM:
                                playerDigType = PlayerDigType.RELEASE_USE_ITEM;
                                break;
                            case DROP_ITEM:
                                playerDigType = PlayerDigType.DROP_ITEM;
                                break;
                            case DROP_ALL_ITEMS:
                                playerDigType = PlayerDigType.DROP_ALL_ITEMS;
                                break;
                        }
                    } catch (Exception e) {

                    }

                    // The event is raised with whichever defaults survived the two switches.
                    C07PacketPlayerDigging c07PacketPlayerDigging = new C07PacketPlayerDigging(PacketDirection.SERVER,
                            blockPosition,
                            enumFacing,
                            playerDigType);

                    OUtil.getInstance().callEvent(new PacketEvent(player, c07PacketPlayerDigging));
                }

                if (packet instanceof PacketPlayInBlockPlace) {
                    PacketPlayInBlockPlace packetPlayInBlockPlace = (PacketPlayInBlockPlace)packet;

                    // Built the same way as the digging position above.
                    Vec3D blockPosition = new Vec3D(packetPlayInBlockPlace.a().getX(),
                            packetPlayInBlockPlace.a().getY(),
                            packetPlayInBlockPlace.a().getZ());

                    EnumFacing enumFacing = EnumFacing.NONE;
                    try {
                        // The face is an int here, mapped 0 to DOWN through 5 to WEST; any other
                        // value, such as 6 or -1, leaves NONE.
                        switch (packetPlayInBlockPlace.getFace()) {
                            case 0:
                                enumFacing = EnumFacing.DOWN;
                                break;
                            case 1:
                                enumFacing = EnumFacing.UP;
                                break;
                            case 2:
                                enumFacing = EnumFacing.NORTH;
                                break;
                            case 3:
                                enumFacing = EnumFacing.SOUTH;
                                break;
                            case 4:
                                enumFacing = EnumFacing.EAST;
                                break;
                            case 5:
                                enumFacing = EnumFacing.WEST;
                                break;
                        }
                    } catch(Exception e) {

                    }

                    // The three floats are passed unchanged and in order as the placement's facing
                    // values.
                    float facingX = packetPlayInBlockPlace.d();
                    float facingY = packetPlayInBlockPlace.e();
                    float facingZ = packetPlayInBlockPlace.f();

                    C08PacketPlayerBlockPlacement c08PacketPlayerBlockPlacement = new C08PacketPlayerBlockPlacement(PacketDirection.SERVER,
                            blockPosition,
                            enumFacing,
                            facingX,
                            facingY,
                            facingZ);

                    OUtil.getInstance().callEvent(new PacketEvent(player, c08PacketPlayerBlockPlacement));
                }

                if (packet instanceof PacketPlayInHeldItemSlot) {
                    PacketPlayInHeldItemSlot packetPlayInHeldItemSlot = (PacketPlayInHeldItemSlot)packet;

                    C09PacketHeldItemChange c09PacketHeldItemChange = new C09PacketHeldItemChange(PacketDirection.SERVER,
                            packetPlayInHeldItemSlot.a());

                    OUtil.getInstance().callEvent(new PacketEvent(player, c09PacketHeldItemChange));
                }

                if (packet instanceof PacketPlayInSetCreativeSlot) {
                    PacketPlayInSetCreativeSlot packetPlayInSetCreativeSlot = (PacketPlayInSetCreativeSlot)packet;

                    // The server item stack is converted into a Bukkit ItemStack so that listeners
                    // receive the Bukkit type.
                    ItemStack itemStack = CraftItemStack.asBukkitCopy(packetPlayInSetCreativeSlot.getItemStack());

                    // The slot comes from a() and is passed unchanged next to the converted stack.
                    C10PacketCreativeInventoryAction c10PacketCreativeInventoryAction = new C10PacketCreativeInventoryAction(PacketDirection.SERVER,
                            packetPlayInSetCreativeSlot.a(),
                            itemStack);

                    OUtil.getInstance().callEvent(new PacketEvent(player, c10PacketCreativeInventoryAction));
                }

                if (packet instanceof PacketPlayInCustomPayload) {
                    PacketPlayInCustomPayload packetPlayInCustomPayload = (PacketPlayInCustomPayload)packet;

                    // The values of a() and b() are passed in order, unchanged.
                    C17PacketCustomPayload c17PacketCustomPayload = new C17PacketCustomPayload(PacketDirection.SERVER,
                            packetPlayInCustomPayload.a(),
                            packetPlayInCustomPayload.b());

                    OUtil.getInstance().callEvent(new PacketEvent(player, c17PacketCustomPayload));
                }
            }

            @Override
            public void write(ChannelHandlerContext channelHandlerContext, Object packet, ChannelPromise channelPromise) throws Exception {
                super.write(channelHandlerContext, packet, channelPromise);
            }
        };

        // The pipeline is reached through the CraftPlayer handle's connection. Adding before
        // "packet_handler" places this handler ahead of the server's own packet handler, so
        // channelRead receives the decoded packet objects that reach it.
        ChannelPipeline pipeline = (((CraftPlayer)player).getHandle()).playerConnection.networkManager.channel.pipeline();
        // Netty requires handler names to be unique within a pipeline, so adding a second handler
        // under the same player name throws instead of replacing the first.
        pipeline.addBefore("packet_handler", player.getName(), channelDuplexHandler);
    }
}
