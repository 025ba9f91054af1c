// Stand-in for the Minecraft server (v1_12_R1): the client used an item on a block face.
package net.minecraft.server.v1_12_R1;

/**
 * Unlike the server's packet, it has no hand field or c() getter.
 */
public class PacketPlayInUseItem {

    final BlockPosition position;
    final EnumDirection direction;
    final float facingX;
    final float facingY;
    final float facingZ;

    public PacketPlayInUseItem(BlockPosition position, EnumDirection direction, float facingX, float facingY, float facingZ) {
        this.position = position;
        this.direction = direction;
        this.facingX = facingX;
        this.facingY = facingY;
        this.facingZ = facingZ;
    }

    public BlockPosition a() {
        return position;
    }

    public EnumDirection b() {
        return direction;
    }

    public float d() {
        return facingX;
    }

    public float e() {
        return facingY;
    }

    public float f() {
        return facingZ;
    }

}
