// Stand-in for the Minecraft server (CraftBukkit v1_12_R1): the server; plugins tell the build from this class's package.
package org.bukkit.craftbukkit.v1_12_R1;

import io.netty.channel.Channel;

import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.NetworkManager;
import net.minecraft.server.v1_12_R1.PlayerConnection;
import net.minecraft.server.v1_12_R1.World;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class CraftServer extends Server {

    /**
     * One world shared by every player; a real server can hold several.
     */
    final CraftWorld world = new CraftWorld(new World());

    @Override
    protected Player createPlayer(String name, Channel channel) {
        return new CraftPlayer(name, world, new EntityPlayer(new PlayerConnection(new NetworkManager(channel))));
    }

}
