// Stand-in for the Minecraft server (v1_12_R1): the client dug at a block or dropped items.
package net.minecraft.server.v1_12_R1;

/**
 * Unlike the server's packet, it implements no Packet and reads no buffer.
 */
public class PacketPlayInBlockDig {

    final BlockPosition position;
    final EnumDirection direction;
    final EnumPlayerDigType digType;

    public PacketPlayInBlockDig(BlockPosition position, EnumDirection direction, EnumPlayerDigType digType) {
        this.position = position;
        this.direction = direction;
        this.digType = digType;
    }

    public BlockPosition a() {
        return position;
    }

    public EnumDirection b() {
        return direction;
    }

    public EnumPlayerDigType c() {
        return digType;
    }

    public enum EnumPlayerDigType {

        START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK, DROP_ALL_ITEMS, DROP_ITEM, RELEASE_USE_ITEM

    }

}
