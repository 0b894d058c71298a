/*
 * Stand-in for outside code (the string-hiding helpers' pairwise decode state); decodes nothing.
 */
package com.codec.state;

public class StringState {
    public int position;
}
