/*
 * Stand-in for outside code (a reflective method cache of the string-hiding helpers); decodes
 * nothing. cached() never finds a method, and resolve() returns a neutral method chosen by the
 * parameter types the caller asks for: it returns 0, a zero char or nothing.
 */
package com.netflix.mediaclient.reflect;

import java.lang.reflect.Method;
import java.util.Arrays;

public final class MethodResolver {
    private MethodResolver() {
    }

    public static Object cached(int id) {
        return null;
    }

    public static Object resolve(int a, int b, char c, int id, boolean flag, String name, Class<?>[] types) {
        try {
            if (Arrays.equals(types, new Class<?>[] {Object.class})) {
                return Neutral.class.getMethod("zero", Object.class);
            }
            if (Arrays.equals(types, new Class<?>[] {Object.class, int.class, int.class})) {
                return Neutral.class.getMethod("none", Object.class, int.class, int.class);
            }
            if (Arrays.equals(types, new Class<?>[] {int.class, int.class})) {
                return Neutral.class.getMethod("zeroChar", int.class, int.class);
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

        public static int zero(Object state) {
            return 0;
        }

        public static void none(Object state, int a, int b) {
        }

        public static char zeroChar(int a, int b) {
            return '\0';
        }
    }
}
