/*
 * Carries the block position, the clicked face and the point on that face, all set once in the
 * constructor.
 */
package com.melrivo.packet.type;

import com.melrivo.enums.EnumFacing;
import com.melrivo.enums.PacketDirection;
import com.melrivo.location.Vec3D;
import com.melrivo.packet.Packet;

/**
 * The player used an item on a block face; the facing values are where on the face it was used.
 */
public class C08PacketPlayerBlockPlacement extends Packet {

    /**
     * Holds whole block coordinates as doubles, so block -4, 5, 6 reads back as -4.0, 5.0, 6.0.
     */
    Vec3D position;
    /**
     * NONE when the face the client sent maps to no known face.
     */
    EnumFacing facing;
    float facingX;
    float facingY;
    float facingZ;

    public C08PacketPlayerBlockPlacement(PacketDirection direction, Vec3D position, EnumFacing facing, float facingX, float facingY, float facingZ) {
        super(direction);
        this.position = position;
        this.facing = facing;
        this.facingX = facingX;
        this.facingY = facingY;
        this.facingZ = facingZ;
    }

    public Vec3D getPosition() {
        return position;
    }

    public EnumFacing getFacing() {
        return facing;
    }

    public float getFacingX() {
        return facingX;
    }

    public float getFacingY() {
        return facingY;
    }

    public float getFacingZ() {
        return facingZ;
    }

}
