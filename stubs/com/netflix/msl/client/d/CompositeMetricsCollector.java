/*
 * Stand-in for the MSL library's read response message (outside code): the application payload
 * it carried. Over the plain-HTTP stand-in the payload is the HTTP body as received.
 */
package com.netflix.msl.client.d;

public class CompositeMetricsCollector {
    private final byte[] payload;

    public CompositeMetricsCollector(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
