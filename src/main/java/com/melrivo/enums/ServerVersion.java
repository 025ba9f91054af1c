/*
 * The two server versions the plugin tells apart; MC108 is the fallback.
 */
package com.melrivo.enums;

public enum ServerVersion {

    MC108, MC112

}
