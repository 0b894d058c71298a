/*
 * Stand-in for outside code (a reflective method cache of the string-hiding helpers); decodes
 * nothing. find() never finds a method, and load() returns a neutral method chosen by the
 * parameter types: (int) and (long, long, long, int) give 0, and (state, state) moves the decode
 * state's cursor on by one so the caller's loop ends.
 */
package com.netflix.mediaclient.reflection;

import com.decoder.runtime.DecodeState;
import java.util.Arrays;

public final class MethodCache {
    private MethodCache() {
    }

    public static Object find(int id) {
        return null;
    }

    public static Object load(int a, int b, char c, int id, boolean flag, String name, Class<?>[] types) {
        try {
            if (Arrays.equals(types, new Class<?>[] {int.class})) {
                return Neutral.class.getMethod("zero", int.class);
            }
            if (Arrays.equals(types, new Class<?>[] {long.class, long.class, long.class, int.class})) {
                return Neutral.class.getMethod("zero", long.class, long.class, long.class, int.class);
            }
            if (Arrays.equals(types, new Class<?>[] {Object.class, Object.class})) {
                return Neutral.class.getMethod("advance", Object.class, Object.class);
            }
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        throw new UnsupportedOperationException("stand-in has no method for " + Arrays.toString(types));
    }

    /** Neutral methods handed out by load(). */
    public static final class Neutral {
        private Neutral() {
        }

        public static long zero(int a) {
            return 0L;
        }

        public static long zero(long a, long b, long c, int d) {
            return 0L;
        }

        public static void advance(Object state, Object same) {
            ((DecodeState) state).index++;
        }
    }
}
