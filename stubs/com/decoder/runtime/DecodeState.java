/*
 * Stand-in for outside code (the string-hiding helpers' cursor state); decodes nothing. It holds
 * only the cursor field that the graphql data files read and write.
 */
package com.decoder.runtime;

public class DecodeState {
    public int index;
}
