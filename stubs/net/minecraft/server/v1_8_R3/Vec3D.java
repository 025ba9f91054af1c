// Stand-in for the Minecraft server (v1_8_R3): a vector.
package net.minecraft.server.v1_8_R3;

public class Vec3D {

    public final double a;
    public final double b;
    public final double c;

    public Vec3D(double a, double b, double c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

}
