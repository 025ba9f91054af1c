// Stand-in for the Minecraft server (v1_12_R1): the client's flying packet; the nested ones also
// carry a position, a look or both. Each getter that takes a value returns it when the packet
// lacks that field.
package net.minecraft.server.v1_12_R1;

/**
 * Unlike the server's packet, it implements no Packet and reads no buffer; only the nested
 * constructors set position or look.
 */
public class PacketPlayInFlying {

    double x;
    double y;
    double z;
    float yaw;
    float pitch;
    final boolean onGround;
    boolean hasPos;
    boolean hasLook;

    public PacketPlayInFlying(boolean onGround) {
        this.onGround = onGround;
    }

    public double a(double fallback) {
        return hasPos ? x : fallback;
    }

    public double b(double fallback) {
        return hasPos ? y : fallback;
    }

    public double c(double fallback) {
        return hasPos ? z : fallback;
    }

    public float a(float fallback) {
        return hasLook ? yaw : fallback;
    }

    public float b(float fallback) {
        return hasLook ? pitch : fallback;
    }

    public boolean a() {
        return onGround;
    }

    public static class PacketPlayInPosition extends PacketPlayInFlying {

        public PacketPlayInPosition(double x, double y, double z, boolean onGround) {
            super(onGround);
            this.x = x;
            this.y = y;
            this.z = z;
            this.hasPos = true;
        }

    }

    public static class PacketPlayInLook extends PacketPlayInFlying {

        public PacketPlayInLook(float yaw, float pitch, boolean onGround) {
            super(onGround);
            this.yaw = yaw;
            this.pitch = pitch;
            this.hasLook = true;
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
            this.hasPos = true;
            this.hasLook = true;
        }

    }

}
