// Stand-in for the Minecraft server (v1_12_R1): the client swung its arm.
package net.minecraft.server.v1_12_R1;

public class PacketPlayInArmAnimation {

}
