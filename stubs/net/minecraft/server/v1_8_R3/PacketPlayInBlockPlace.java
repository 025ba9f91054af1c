// Stand-in for the Minecraft server (v1_8_R3): the client used an item on a block face, given as a number.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInBlockPlace {

    final BlockPosition position;
    final int face;
    final float facingX;
    final float facingY;
    final float facingZ;

    public PacketPlayInBlockPlace(BlockPosition position, int face, float facingX, float facingY, float facingZ) {
        this.position = position;
        this.face = face;
        this.facingX = facingX;
        this.facingY = facingY;
        this.facingZ = facingZ;
    }

    public BlockPosition a() {
        return position;
    }

    public int getFace() {
        return face;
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
