// Stand-in for the Minecraft server (v1_8_R3): a block face.
package net.minecraft.server.v1_8_R3;

public enum EnumDirection {

    DOWN, UP, NORTH, SOUTH, EAST, WEST

}
