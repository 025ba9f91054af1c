/*
 * Carries an entity id, the use action and a hit vector, set once in the constructor and read back
 * through getters.
 */
package com.melrivo.packet.type;

import com.melrivo.enums.EntityUseAction;
import com.melrivo.enums.PacketDirection;
import com.melrivo.location.Vec3D;
import com.melrivo.packet.Packet;

/**
 * The player attacked or interacted with an entity.
 */
public class C02PacketUseEntity extends Packet {

    /**
     * The listener tests read this as -25 when no entity with the sent id is in the world.
     */
    int entityId;
    EntityUseAction action;
    /**
     * Not null in the tests: a missing hit vector arrives as 0, 0, 0.
     */
    Vec3D hitVec;

    public C02PacketUseEntity(PacketDirection direction, int entityId, EntityUseAction action, Vec3D hitVec) {
        super(direction);
        this.entityId = entityId;
        this.action = action;
        this.hitVec = hitVec;
    }

    public int getEntityId() {
        return entityId;
    }

    public EntityUseAction getAction() {
        return action;
    }

    public Vec3D getHitVec() {
        return hitVec;
    }

}
