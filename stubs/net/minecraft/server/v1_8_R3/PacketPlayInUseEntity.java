// Stand-in for the Minecraft server (v1_8_R3): the client used an entity; the hit vector is null
// when the packet carries none.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInUseEntity {

    final int entityId;
    final EnumEntityUseAction action;
    final Vec3D hitVec;

    public PacketPlayInUseEntity(int entityId, EnumEntityUseAction action, Vec3D hitVec) {
        this.entityId = entityId;
        this.action = action;
        this.hitVec = hitVec;
    }

    public Entity a(World world) {
        return world.getEntity(entityId);
    }

    public EnumEntityUseAction a() {
        return action;
    }

    public Vec3D b() {
        return hitVec;
    }

    public enum EnumEntityUseAction {

        INTERACT, ATTACK, INTERACT_AT

    }

}
