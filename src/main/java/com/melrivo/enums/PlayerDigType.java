package com.melrivo.enums;

/**
 * Actions a player digging packet can carry.
 */
public enum PlayerDigType {

    /**
     * Names follow the server's dig types, and the tests check DROP_ITEM and ABORT_DESTROY_BLOCK.
     */
    START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK, DROP_ALL_ITEMS, DROP_ITEM, RELEASE_USE_ITEM

}
