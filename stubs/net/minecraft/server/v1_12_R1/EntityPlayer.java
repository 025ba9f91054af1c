// Stand-in for the Minecraft server (v1_12_R1): the server's side of a player.
package net.minecraft.server.v1_12_R1;

public class EntityPlayer {

    public final PlayerConnection playerConnection;

    public EntityPlayer(PlayerConnection playerConnection) {
        this.playerConnection = playerConnection;
    }

}
