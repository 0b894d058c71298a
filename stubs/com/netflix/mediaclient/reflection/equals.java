/*
 * Stand-in for outside code (a reflective method cache of the string-hiding helpers); decodes
 * nothing. set() never finds a method, and CompositeMetrics() returns a neutral method chosen by
 * the parameter types (and, for (int), by the id the caller passes, as one caller casts the result
 * to Int and another to Char): it returns 0 or a zero char, and (state, state) moves the state's
 * cursor on by one so the caller's loop ends.
 */
package com.netflix.mediaclient.reflection;

import com.decoder.state.addMetricsCollector;
import com.decoder.state.isValid;
import java.util.Arrays;

public final class equals {
    /** The id with which a caller asks for an (int) method whose result it casts to Int. */
    private static final int INT_RESULT_ID = 1928377368;

    private equals() {
    }

    public static Object set(int id) {
        return null;
    }

    public static Object CompositeMetrics(int a, int b, char c, int id, boolean flag, String name, Class<?>[] types) {
        try {
            if (Arrays.equals(types, new Class<?>[] {int.class})) {
                return id == INT_RESULT_ID
                        ? Neutral.class.getMethod("zero", int.class)
                        : Neutral.class.getMethod("zeroChar", int.class);
            }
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

    /** Neutral methods handed out by CompositeMetrics(). */
    public static final class Neutral {
        private Neutral() {
        }

        public static int zero(int a) {
            return 0;
        }

        public static char zeroChar(int a) {
            return '\0';
        }

        public static char zeroChar(long a, long b, long c) {
            return '\0';
        }

        public static void advance(Object state, Object same) {
            if (state instanceof addMetricsCollector) {
                ((addMetricsCollector) state).CompositeMetrics++;
            } else if (state instanceof isValid) {
                ((isValid) state).getMetric++;
            }
        }
    }
}
