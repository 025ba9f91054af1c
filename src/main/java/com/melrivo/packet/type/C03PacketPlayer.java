/*
 * Gives all four flying packets one type: the base constructor sets only the ground flag, and each
 * nested subclass then writes the inherited fields it carries. A caller can read every value from
 * a C03PacketPlayer and tell which were sent by checking the subclass.
 */
package com.melrivo.packet.type;

import com.melrivo.enums.PacketDirection;
import com.melrivo.packet.Packet;

/**
 * A flying packet; the nested types also carry a position, a look or both, and the values a
 * packet does not carry stay 0.
 */
public class C03PacketPlayer extends Packet {

    /**
     * Written only by C04 and C06; a plain or look-only packet reports 0.0 here.
     */
    double x;
    double y;
    double z;
    /**
     * Written only by C05 and C06; a plain or position-only packet reports 0 here.
     */
    float yaw;
    float pitch;
    boolean onGround;

    /**
     * A packet with no position or look is built as this exact class, not a subclass.
     */
    public C03PacketPlayer(PacketDirection direction, boolean onGround) {
        super(direction);
        this.onGround = onGround;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public boolean isOnGround() {
        return onGround;
    }

    /**
     * Assigns x, y and z directly, which the package-private fields allow from a subclass in the
     * same package.
     */
    public static class C04PacketPlayerPosition extends C03PacketPlayer {

        public C04PacketPlayerPosition(PacketDirection direction, double x, double y, double z, boolean onGround) {
            super(direction, onGround);
            this.x = x;
            this.y = y;
            this.z = z;
        }

    }

    public static class C05PacketPlayerLook extends C03PacketPlayer {

        public C05PacketPlayerLook(PacketDirection direction, float yaw, float pitch, boolean onGround) {
            super(direction, onGround);
            this.yaw = yaw;
            this.pitch = pitch;
        }

    }

    public static class C06PacketPlayerPosLook extends C03PacketPlayer {

        public C06PacketPlayerPosLook(PacketDirection direction, double x, double y, double z, float yaw, float pitch, boolean onGround) {
            super(direction, onGround);
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
        }

    }

}
