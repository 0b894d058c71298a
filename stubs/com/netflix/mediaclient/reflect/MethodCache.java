/*
 * Stand-in for outside code (a reflective method cache of the string-hiding helpers); decodes
 * nothing. lookup() never finds a method, and resolve() returns a neutral method chosen by the
 * parameter types: (long, long, long) gives a zero char, and (state, state) moves the cipher
 * state's cursor on by one so the caller's loop ends.
 */
package com.netflix.mediaclient.reflect;

import com.cipher.runtime.CipherState;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class MethodCache {
    private MethodCache() {
    }

    public static Object lookup(int id) {
        return null;
    }

    public static Object resolve(int a, int b, char c, int id, boolean flag, String name, Class<?>[] types) {
        try {
            if (Arrays.equals(types, new Class<?>[] {long.class, long.class, long.class})) {
                return Neutral.class.getMethod("zeroChar", long.class, long.class, long.class);
            }
            if (Arrays.equals(types, new Class<?>[] {Object.class, Object.class})) {
                return Neutral.class.getMethod("advance", Object.class, Object.class);
            }
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        throw new UnsupportedOperationException("stand-in has no method for " + Arrays.toString(types));
    }

    /** Neutral methods handed out by resolve(). */
    public static final class Neutral {
        private Neutral() {
        }

        public static char zeroChar(long a, long b, long c) {
            return '\0';
        }

        public static void advance(Object state, Object same) {
            ((CipherState) state).index++;
        }
    }
}
