package com.jalrenor.ads;

/**
 * Messages for ad network error codes.
 */
public final class ErrorMessages {

    public static String forCode(int code, String def) {
        return code == 0 ? def : "error " + code;
    }
}
