// Stand-in for the Minecraft server (v1_12_R1): an entity with its id.
package net.minecraft.server.v1_12_R1;

public class Entity {

    final int id;

    public Entity(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

}
