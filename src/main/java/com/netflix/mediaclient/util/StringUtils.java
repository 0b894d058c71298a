/*
 * String helpers: safeEquals compares two strings that may be null (two nulls are equal);
 * isEmpty is true for null or "", isNotEmpty is its opposite.
 */
package com.netflix.mediaclient.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean safeEquals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
