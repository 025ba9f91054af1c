// Stand-in for the Minecraft server (v1_8_R3): a world, which finds its entities by id.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;

public class World {

    final HashMap<Integer, Entity> entities = new HashMap<>();

    public void addEntity(Entity entity) {
        entities.put(entity.getId(), entity);
    }

    /**
     * Null where the world has no entity with this id.
     */
    public Entity getEntity(int id) {
        return entities.get(id);
    }

}
