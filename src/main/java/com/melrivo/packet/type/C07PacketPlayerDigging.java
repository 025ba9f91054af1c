package com.melrivo.packet.type;

import com.melrivo.enums.EnumFacing;
import com.melrivo.enums.PacketDirection;
import com.melrivo.enums.PlayerDigType;
import com.melrivo.location.Vec3D;
import com.melrivo.packet.Packet;

/**
 * The player started, stopped or aborted digging a block, dropped items or released the item in
 * use.
 */
public class C07PacketPlayerDigging extends Packet {

    /**
     * Whole block coordinates are held as doubles, so block 1, 2, 3 comes out as 1.0, 2.0, 3.0.
     */
    Vec3D position;
    /**
     * This is NONE when the packet names no face, as with a null direction.
     */
    EnumFacing facing;
    PlayerDigType digType;

    public C07PacketPlayerDigging(PacketDirection direction, Vec3D position, EnumFacing facing, PlayerDigType digType) {
        super(direction);
        this.position = position;
        this.facing = facing;
        this.digType = digType;
    }

    public Vec3D getPosition() {
        return position;
    }

    public EnumFacing getFacing() {
        return facing;
    }

    public PlayerDigType getDigType() {
        return digType;
    }

}
