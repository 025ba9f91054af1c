// Stand-in for the Minecraft server (v1_12_R1): a player's connection.
package net.minecraft.server.v1_12_R1;

public class PlayerConnection {

    public final NetworkManager networkManager;

    public PlayerConnection(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

}
