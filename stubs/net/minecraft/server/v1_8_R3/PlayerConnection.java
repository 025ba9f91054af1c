// Stand-in for the Minecraft server (v1_8_R3): a player's connection.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {

    public final NetworkManager networkManager;

    public PlayerConnection(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

}
