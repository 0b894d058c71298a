/*
 * Stand-in for outside code (a reflective method cache of the string-hiding helpers); decodes
 * nothing. getCached() never finds a method, and load() returns a neutral method chosen by the
 * parameter types: (int) and (state, int, state, state) give 0, (int, int, int, int) a zero char,
 * and (state, state) moves the state's cursor on by one pair so the caller's loop ends.
 */
package com.netflix.mediaclient.reflect;

import com.codec.state.BlockCipher;
import com.codec.state.StringState;
import java.util.Arrays;

public final class MethodLoader {
    private MethodLoader() {
    }

    public static Object getCached(int id) {
        return null;
    }

    public static Object load(int a, int b, char c, int id, boolean flag, String name, Class<?>[] types) {
        try {
            if (Arrays.equals(types, new Class<?>[] {int.class})) {
                return Neutral.class.getMethod("zero", int.class);
            }
            if (Arrays.equals(types, new Class<?>[] {int.class, int.class, int.class, int.class})) {
                return Neutral.class.getMethod("zeroChar", int.class, int.class, int.class, int.class);
            }
            if (Arrays.equals(types, new Class<?>[] {Object.class, int.class, Object.class, Object.class})) {
                return Neutral.class.getMethod("zero", Object.class, int.class, Object.class, Object.class);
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

        public static int zero(int a) {
            return 0;
        }

        public static int zero(Object state, int a, Object same, Object again) {
            return 0;
        }

        public static char zeroChar(int a, int b, int c, int d) {
            return '\0';
        }

        public static void advance(Object state, Object same) {
            if (state instanceof StringState) {
                ((StringState) state).position += 2;
            } else {
                ((BlockCipher) state).index += 2;
            }
        }
    }
}
