/*
 * Stand-in for outside code (the string-hiding helpers' block decode state); decodes nothing:
 * expandKey leaves the key as it is and mix gives 0.
 */
package com.codec.state;

public class BlockCipher {
    public int left;
    public int right;
    public int index;

    public static void expandKey(int[] key) {
    }

    public static int mix(int word) {
        return 0;
    }
}
