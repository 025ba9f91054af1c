/*
 * Holds three doubles behind getters and no setters, so a value is fixed once built; the packet
 * types use it for block positions and hit vectors.
 */
package com.melrivo.location;

/**
 * A position or vector; new Vec3D() is 0, 0, 0.
 */
public class Vec3D {

    double x;
    double y;
    double z;

    /**
     * Leaves all three coordinates at 0.0.
     */
    public Vec3D() {

    }

    public Vec3D(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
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

}
