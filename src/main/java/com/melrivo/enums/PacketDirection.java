package com.melrivo.enums;

/**
 * Where a packet is going; SERVER for packets the client sends.
 */
public enum PacketDirection {

    /**
     * This is the only value, so every packet here goes from client to server.
     */
    SERVER

}
