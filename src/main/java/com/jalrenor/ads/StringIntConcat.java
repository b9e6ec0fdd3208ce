/*
 * Joins the prefix, the suffix and the decimal value in that order, so ("a", "b", 7) gives "ab7".
 */
package com.jalrenor.ads;

public final class StringIntConcat {
   
    public static String concatInt(String prefix, String suffix, int value) {
        return prefix + suffix + value;
    }
}
