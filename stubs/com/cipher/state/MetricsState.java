/*
 * Stand-in for outside code (the string-hiding helpers' cursor state); decodes nothing. It holds
 * only the two fields that the graphql data files read and write: a cursor and the last char.
 */
package com.cipher.state;

public class MetricsState {
    public int index;
    public char previous;
}
