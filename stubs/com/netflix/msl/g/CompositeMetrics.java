/*
 * Stand-in for the MSL library's message context (outside code) that a response is read against.
 * The plain-HTTP stand-in reads no MSL message, so it holds nothing.
 */
package com.netflix.msl.g;

public class CompositeMetrics {
}
