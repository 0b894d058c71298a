/*
 * Stand-in for outside code (the string-hiding helpers' cursor state); decodes nothing. It holds
 * only the length and cursor fields that the graphql data files read and write.
 */
package com.decoder.state;

public class isValid {
    public int CompositeMetrics;
    public int getMetric;
}
