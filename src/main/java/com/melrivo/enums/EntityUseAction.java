package com.melrivo.enums;

/**
 * What a player did to an entity.
 */
public enum EntityUseAction {

    /**
     * The tests expect each server use action to arrive under this same name.
     */
    ATTACK, INTERACT, INTERACT_AT

}
