/*
 * Stand-in for outside code (the string-hiding helpers' cipher state); decodes nothing.
 * prepare() hands back a buffer of four leading chars plus one zero char per input char, so the
 * callers' loops run over it and end with a string of that many zero chars.
 */
package com.cipher.runtime;

public class CipherState {
    public int index;
    public int position;

    public static char[] prepare(long key, char[] chars, int offset) {
        return new char[4 + (chars == null ? 0 : chars.length)];
    }
}
