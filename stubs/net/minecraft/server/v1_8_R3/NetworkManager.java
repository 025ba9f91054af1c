// Stand-in for the Minecraft server (v1_8_R3): holds a connection's Netty channel.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.Channel;

public class NetworkManager {

    public final Channel channel;

    public NetworkManager(Channel channel) {
        this.channel = channel;
    }

}
