/*
 * String helpers: safeEquals compares two strings that may be null (two nulls are equal).
 */
package com.netflix.mediaclient.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean safeEquals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
