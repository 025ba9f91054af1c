package com.melrivo.enums;

/**
 * Block faces; NONE when the packet names no face this plugin knows.
 */
public enum EnumFacing {

    /**
     * Apart from NONE, names must match the server's directions, because the tests compare faces
     * by name.
     */
    NONE, DOWN, UP, NORTH, SOUTH, EAST, WEST

}
