/*
 * Stand-in for the MSL library's response reader (outside code), which opens the MSL message in
 * a response for the session and context the request was sent under. The plain-HTTP stand-in
 * has no MSL message: the body is the payload, with nothing to decrypt or verify.
 */
package com.netflix.msl.client;

import com.netflix.msl.g.CompositeMetrics;
import com.netflix.msl.client.d.CompositeMetricsCollector;

import java.util.Map;

public class MslMessageReader {
    public CompositeMetricsCollector CompositeMetrics(byte[] responseBytes, Map<String, String> headers, String sessionId,
                                                      CompositeMetrics context, boolean userAuthenticated) {
        return new CompositeMetricsCollector(responseBytes);
    }
}
