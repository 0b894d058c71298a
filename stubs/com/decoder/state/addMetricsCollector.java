/*
 * Stand-in for outside code (the string-hiding helpers' cursor state); decodes nothing.
 * CompositeMetrics(long, char[], int) hands back a buffer of four leading chars plus one zero char
 * per input char; the two int fields are the cursor and offset that the callers read and write.
 */
package com.decoder.state;

public class addMetricsCollector {
    public int CompositeMetrics;
    public int set;

    public static char[] CompositeMetrics(long key, char[] chars, int seed) {
        return new char[4 + (chars == null ? 0 : chars.length)];
    }
}
