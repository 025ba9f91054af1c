// Stand-in for the Minecraft server (v1_8_R3): the client's flying packet; the nested ones also
// carry a position, a look or both.
package net.minecraft.server.v1_8_R3;

/**
 * Unlike the server's packet, it keeps no flags for whether a position or look was sent, so absent
 * fields read 0.
 */
public class PacketPlayInFlying {

    double x;
    double y;
    double z;
    float yaw;
    float pitch;
    final boolean onGround;

    public PacketPlayInFlying(boolean onGround) {
        this.onGround = onGround;
    }

    public double a() {
        return x;
    }

    public double b() {
        return y;
    }

    public double c() {
        return z;
    }

    public float d() {
        return yaw;
    }

    public float e() {
        return pitch;
    }

    public boolean f() {
        return onGround;
    }

    public static class PacketPlayInPosition extends PacketPlayInFlying {

        public PacketPlayInPosition(double x, double y, double z, boolean onGround) {
            super(onGround);
            this.x = x;
            this.y = y;
            this.z = z;
        }

    }

    public static class PacketPlayInLook extends PacketPlayInFlying {

        public PacketPlayInLook(float yaw, float pitch, boolean onGround) {
            super(onGround);
            this.yaw = yaw;
            this.pitch = pitch;
        }

    }

    public static class PacketPlayInPositionLook extends PacketPlayInFlying {

        public PacketPlayInPositionLook(double x, double y, double z, float yaw, float pitch, boolean onGround) {
            super(onGround);
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
        }

    }

}
