// Stand-in for the Minecraft server (v1_8_R3): the client swung its arm.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInArmAnimation {

}
