// Stand-in for the string hider: the game's strings stay hidden, so every name decodes to an empty string.
package com.gameqm.ygxgg.mi;

public final class StringFog {
    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
