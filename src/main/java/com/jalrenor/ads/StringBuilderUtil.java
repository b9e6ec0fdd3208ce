/*
 * Starts a new StringBuilder holding the given string, for callers to append to.
 */
package com.jalrenor.ads;

public final class StringBuilderUtil {
   
    public static StringBuilder join(String first) {
        return new StringBuilder().append(first);
    }
}
