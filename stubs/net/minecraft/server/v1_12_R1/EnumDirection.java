// Stand-in for the Minecraft server (v1_12_R1): a block face.
package net.minecraft.server.v1_12_R1;

public enum EnumDirection {

    DOWN, UP, NORTH, SOUTH, EAST, WEST

}
