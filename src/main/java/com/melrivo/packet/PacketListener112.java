/*
 * Turns each inbound play packet from a joined player's connection into the plugin's own packet
 * objects and fires them as PacketEvents, without changing what the server receives. On join, a
 * Netty duplex handler is inserted into the player's channel pipeline just ahead of the
 * "packet_handler" stage, registered under the player's name. On quit, that same name is used to
 * remove it on the channel's event loop. The handler passes each packet along first and only then
 * builds and fires the matching event. Join also schedules three plugin messages on the "FML|HS"
 * channel 20 ticks later, and hands the player to the plugin's initializePlayer.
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

import java.util.Objects;

import net.minecraft.server.v1_12_R1.Entity;
import net.minecraft.server.v1_12_R1.PacketPlayInArmAnimation;
import net.minecraft.server.v1_12_R1.PacketPlayInBlockDig;
import net.minecraft.server.v1_12_R1.PacketPlayInChat;
import net.minecraft.server.v1_12_R1.PacketPlayInCustomPayload;
import net.minecraft.server.v1_12_R1.PacketPlayInFlying;
import net.minecraft.server.v1_12_R1.PacketPlayInHeldItemSlot;
import net.minecraft.server.v1_12_R1.PacketPlayInSetCreativeSlot;
import net.minecraft.server.v1_12_R1.PacketPlayInTransaction;
import net.minecraft.server.v1_12_R1.PacketPlayInUseEntity;
import net.minecraft.server.v1_12_R1.PacketPlayInUseItem;

import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Its handlers run only once an instance is registered with Bukkit's plugin manager. The
 * name-keyed pipeline handler ties onJoin and onLeave together: a join with no matching quit
 * leaves a handler under that name in the channel.
 */
public class PacketListener112 implements Listener {
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // The handler is installed before initializePlayer runs, so packets that arrive right
        // after joining already produce events.
        injectPlayer112(event.getPlayer());
        // The task runs on the main server thread 20 ticks after the join, while initializePlayer
        // below runs at once without waiting for it.
        new BukkitRunnable() {
            @Override
            public void run() {
                // The three calls in this one task go out back to back in this order, each message
                // carrying exactly the listed bytes as its payload.
                sendFmlPacket(event.getPlayer(), (byte) -2, (byte) 0);
                sendFmlPacket(event.getPlayer(), (byte) 0, (byte) 2, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
                sendFmlPacket(event.getPlayer(), (byte) 2, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
            }
        }.runTaskLater(OUtil.getInstance(), 20L);
        // Called after the delayed task is scheduled but long before it runs.
        OUtil.getInstance().initializePlayer(event.getPlayer());
    }

    /**
     * The handler is removed under the same player name that injectPlayer112 used as the handler
     * key.
     */
    @EventHandler
    public void onLeave(PlayerQuitEvent event) {
        // The pipeline removal is only queued here, so removePlayerListeners below may run before
        // the handler is actually gone.
        removePlayer112(event.getPlayer());
        OUtil.getInstance().removePlayerListeners(event.getPlayer());
    }

    /**
     * The varargs bytes become the whole payload. Bukkit only sends it if the plugin has
     * registered this channel for outgoing messages.
     */
    private void sendFmlPacket(Player player, byte... data) {
        player.sendPluginMessage(OUtil.getInstance(), "FML|HS", data);
    }

    /**
     * Reaches the Netty channel through the CraftBukkit handle's connection objects, the same path
     * injectPlayer112 uses.
     */
    private void removePlayer112(Player player) {
        Channel channel = ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel;
        // Submitting to the channel's own event loop makes the removal happen on the thread that
        // runs the handler. The lambda returns null so it is taken as a Callable. If no handler
        // has this name, Netty's remove throws inside the task; the returned future is never
        // checked, so that failure does not reach the caller.
        channel.eventLoop().submit(() -> {
            channel.pipeline().remove(player.getName());
            return null;
        });
    }

    private void injectPlayer112(Player player) {
        // The anonymous handler captures the player, so every event it fires names the player
        // whose connection it was added to.
        ChannelDuplexHandler channelDuplexHandler = new ChannelDuplexHandler() {
            @Override
            public void channelRead(ChannelHandlerContext channelHandlerContext, Object packet) throws Exception {
                // The packet goes on to the next handler before any translation, so the server's
                // own handling is unaffected. The events are fired afterward from the channel's
                // thread, not the main server thread.
                super.channelRead(channelHandlerContext, packet);
                // Only the direction is passed; no field of the arm animation packet is copied.
                if (packet instanceof PacketPlayInArmAnimation) {
                    C0APacketAnimation c0APacketAnimation = new C0APacketAnimation(PacketDirection.SERVER);
                    OUtil.getInstance().callEvent(new PacketEvent(player, c0APacketAnimation));
                }
                if (packet instanceof PacketPlayInTransaction) {
                    PacketPlayInTransaction packetPlayInTransaction = (PacketPlayInTransaction) packet;
                    // The values of a() and b() are passed on unchanged, in that order.
                    C0FPacketConfirmTransaction c0FPacketConfirmTransaction = new C0FPacketConfirmTransaction(PacketDirection.SERVER
                            , packetPlayInTransaction.a(), packetPlayInTransaction.b());
                    OUtil.getInstance().callEvent(new PacketEvent(player, c0FPacketConfirmTransaction));
                }
                if (packet instanceof PacketPlayInChat) {
                    PacketPlayInChat packetPlayInChat = (PacketPlayInChat) packet;
                    C01PacketChatMessage c01PacketChatMessage = new C01PacketChatMessage(PacketDirection.SERVER, packetPlayInChat.a());
                    OUtil.getInstance().callEvent(new PacketEvent(player, c01PacketChatMessage));
                }
                if (packet instanceof PacketPlayInUseEntity) {
                    PacketPlayInUseEntity useEntity = (PacketPlayInUseEntity) packet;
                    // action stays null for any value outside the three cases below, and that null
                    // goes into the event.
                    EntityUseAction action = null;
                    switch (useEntity.a()) {
                        case ATTACK:
                            action = EntityUseAction.ATTACK;
                            break;
                        case INTERACT:
                            action = EntityUseAction.INTERACT;
                            break;
                        case INTERACT_AT:
                            action = EntityUseAction.INTERACT_AT;
                            break;
                    }
                    // If reading c() throws, for example a NullPointerException when c() returns
                    // null, the catch leaves the value from the no-arg constructor in place.
                    Vec3D hitVec = new Vec3D();
                    try {
                        hitVec = new Vec3D(useEntity.c().x, useEntity.c().y, useEntity.c().z);
                    } catch (Exception e) {
                    }
                    try {
                        // The entity is looked up in the player's current world. requireNonNull
                        // turns a failed lookup into an exception, so a missing entity and any
                        // other failure both take the catch branch.
                        int entityID = Objects.requireNonNull(useEntity.a(((CraftWorld) player.getWorld()).getHandle())).getId();
                        C02PacketUseEntity c02PacketUseEntity = new C02PacketUseEntity(PacketDirection.SERVER, entityID, action, hitVec);
                        OUtil.getInstance().callEvent(new PacketEvent(player, c02PacketUseEntity));
                    } catch (Exception ignored) {
                        // The fallback event still carries the same action and hitVec, with -25 in
                        // place of the entity id.
                        C02PacketUseEntity c02PacketUseEntity = new C02PacketUseEntity(PacketDirection.SERVER, -25, action, hitVec);
                        OUtil.getInstance().callEvent(new PacketEvent(player, c02PacketUseEntity));
                    }
                }
                // The three subclass checks come before the final else, because every one of them
                // is also a PacketPlayInFlying. Only a packet of none of these subclasses reaches
                // the plain C03PacketPlayer branch.
                if (packet instanceof PacketPlayInFlying) {
                    if (packet instanceof PacketPlayInFlying.PacketPlayInPosition) {
                        PacketPlayInFlying.PacketPlayInPosition position = (PacketPlayInFlying.PacketPlayInPosition) packet;
                        // Each coordinate getter is called with 0.0, and the last argument comes
                        // from the no-arg a().
                        C03PacketPlayer.C04PacketPlayerPosition c04PacketPlayerPosition = new C03PacketPlayer.C04PacketPlayerPosition(PacketDirection.SERVER, position.a(0.0), position.b(0.0), position.c(0.0), position.a());
                        OUtil.getInstance().callEvent(new PacketEvent(player, c04PacketPlayerPosition));
                    } else if (packet instanceof PacketPlayInFlying.PacketPlayInLook) {
                        PacketPlayInFlying.PacketPlayInLook look = (PacketPlayInFlying.PacketPlayInLook) packet;
                        // The two angle getters are called with 0.0F, and the last argument again
                        // comes from the no-arg a().
                        C03PacketPlayer.C05PacketPlayerLook c05PacketPlayerLook = new C03PacketPlayer.C05PacketPlayerLook(PacketDirection.SERVER, look.a(0.0F), look.b(0.0F), look.a());
                        OUtil.getInstance().callEvent(new PacketEvent(player, c05PacketPlayerLook));
                    } else if (packet instanceof PacketPlayInFlying.PacketPlayInPositionLook) {
                        PacketPlayInFlying.PacketPlayInPositionLook poslook = (PacketPlayInFlying.PacketPlayInPositionLook) packet;
                        // Combines the position getters with 0.0 arguments and the angle getters
                        // with 0.0F arguments, ending with the no-arg a() as in the other
                        // branches.
                        C03PacketPlayer.C06PacketPlayerPosLook c06PacketPlayerPosLook = new C03PacketPlayer.C06PacketPlayerPosLook(PacketDirection.SERVER, poslook.a(0.0), poslook.b(0.0), poslook.c(0.0), poslook.a(0.0F), poslook.b(0.0F), poslook.a());
                        OUtil.getInstance().callEvent(new PacketEvent(player, c06PacketPlayerPosLook));
                    } else {
                        PacketPlayInFlying flying = (PacketPlayInFlying) packet;
                        C03PacketPlayer c03PacketPlayer = new C03PacketPlayer(PacketDirection.SERVER, flying.a());
                        OUtil.getInstance().callEvent(new PacketEvent(player, c03PacketPlayer));
                    }
                }
                if (packet instanceof PacketPlayInBlockDig) {
                    PacketPlayInBlockDig packetPlayInBlockDig = (PacketPlayInBlockDig) packet;
                    // The block position is copied one coordinate at a time into a Vec3D, calling
                    // a() once for each axis.
                    Vec3D blockPosition = new Vec3D(packetPlayInBlockDig.a().getX(), packetPlayInBlockDig.a().getY(), packetPlayInBlockDig.a().getZ());
                    // NONE is kept when b() matches none of the six cases, or when the switch
                    // throws. For example, a null from b() makes the switch throw a
                    // NullPointerException, which is swallowed, and the event goes out with NONE.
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
                    } catch (Exception e) {
                    }
                    // There is no case for an abort action, so an abort, any value not listed
                    // below, or an exception in the switch all result in ABORT_DESTROY_BLOCK.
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
                    C07PacketPlayerDigging c07PacketPlayerDigging = new C07PacketPlayerDigging(PacketDirection.SERVER, blockPosition, enumFacing, playerDigType);
                    OUtil.getInstance().callEvent(new PacketEvent(player, c07PacketPlayerDigging));
                }
                if (packet instanceof PacketPlayInUseItem) {
                    PacketPlayInUseItem packetPlayInUseItem = (PacketPlayInUseItem) packet;
                    // The block position is built the same way as in the digging branch, from
                    // three separate a() calls.
                    Vec3D blockPosition = new Vec3D(packetPlayInUseItem.a().getX(), packetPlayInUseItem.a().getY(), packetPlayInUseItem.a().getZ());
                    // Same mapping and NONE fallback as the digging branch above.
                    EnumFacing enumFacing = EnumFacing.NONE;
                    try {
                        switch (packetPlayInUseItem.b()) {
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
                    } catch (Exception ignored) {
                    }
                    // d(), e() and f() are copied as floats without change into the three facing
                    // arguments.
                    float facingX = packetPlayInUseItem.d();
                    float facingY = packetPlayInUseItem.e();
                    float facingZ = packetPlayInUseItem.f();
                    C08PacketPlayerBlockPlacement c08PacketPlayerBlockPlacement = new C08PacketPlayerBlockPlacement(PacketDirection.SERVER, blockPosition, enumFacing, facingX, facingY, facingZ);
                    OUtil.getInstance().callEvent(new PacketEvent(player, c08PacketPlayerBlockPlacement));
                }
                if (packet instanceof PacketPlayInHeldItemSlot) {
                    PacketPlayInHeldItemSlot packetPlayInHeldItemSlot = (PacketPlayInHeldItemSlot) packet;
                    // The slot value from a() is passed through without any range check.
                    C09PacketHeldItemChange c09PacketHeldItemChange = new C09PacketHeldItemChange(PacketDirection.SERVER, packetPlayInHeldItemSlot.a());
                    OUtil.getInstance().callEvent(new PacketEvent(player, c09PacketHeldItemChange));
                }
                if (packet instanceof PacketPlayInSetCreativeSlot) {
                    PacketPlayInSetCreativeSlot packetPlayInSetCreativeSlot = (PacketPlayInSetCreativeSlot) packet;
                    // The packet's item is converted to a Bukkit ItemStack, so listeners receive a
                    // Bukkit type rather than the server's item object.
                    ItemStack itemStack = CraftItemStack.asBukkitCopy(packetPlayInSetCreativeSlot.getItemStack());
                    C10PacketCreativeInventoryAction c10PacketCreativeInventoryAction = new C10PacketCreativeInventoryAction(PacketDirection.SERVER, packetPlayInSetCreativeSlot.a(), itemStack);
                    OUtil.getInstance().callEvent(new PacketEvent(player, c10PacketCreativeInventoryAction));
                }
                if (packet instanceof PacketPlayInCustomPayload) {
                    PacketPlayInCustomPayload packetPlayInCustomPayload = (PacketPlayInCustomPayload) packet;
                    // a() and b() are handed to the event as they are, read after the packet has
                    // already been passed down the pipeline.
                    C17PacketCustomPayload c17PacketCustomPayload = new C17PacketCustomPayload(PacketDirection.SERVER, packetPlayInCustomPayload.a(), packetPlayInCustomPayload.b());
                    OUtil.getInstance().callEvent(new PacketEvent(player, c17PacketCustomPayload));
                }
            }

            // Outbound packets are only forwarded; writing never fires an event.
            @Override
            public void write(ChannelHandlerContext channelHandlerContext, Object packet, ChannelPromise channelPromise) throws Exception {
                super.write(channelHandlerContext, packet, channelPromise);
            }
        };
        // Uses the same handle-to-channel path as removePlayer112, so both methods act on the same
        // pipeline.
        ChannelPipeline pipeline = ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel.pipeline();
        // The handler is placed ahead of "packet_handler" so it sees decoded packets before the
        // server's handler does. Netty rejects the call if a handler with this player name already
        // exists or if "packet_handler" is absent.
        pipeline.addBefore("packet_handler", player.getName(), channelDuplexHandler);
    }

}
