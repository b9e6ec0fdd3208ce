/*
 * Builds a StringBuilder from five strings in order. A null argument appends the text "null".
 */
package com.jalrenor.ads;

public final class StringConcat {
   
    public static StringBuilder concat(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
