/*
 * Sends a batch of client logging events, held as one string, through the MSL request path to the
 * "/log/androidgame/cl/2" endpoint as JSON, tagged with a session id and optional extra headers.
 * The request reports back through the optional callback: the success hook passes the same events
 * string to onEventsDelivered, and the failure hook first logs a "clv2DeliveryFailure" error when
 * enabled, then passes it to onEventsDeliveryFailed.
 */
package com.netflix.mediaclient.service.logging.client.volley;

import com.netflix.android.volley.Request;
import com.netflix.android.volley.VolleyError;
import com.netflix.cl.ExtLogger;
import com.netflix.cl.model.Error;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.service.logging.client.diff;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.client.d.CompositeMetricsCollector;
import com.netflix.msl.g.CompositeMetrics;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

class LoggingEventsCLv2MslRequest extends ClientLoggingMslRequest {
    private final String events;
    private final String sessionId;
    /**
     * May be null; every use checks for null first, so a request without a callback still sends
     * its events.
     */
    private final diff callback;

    private final Map<String, String> extraHeaders;

    @Override
    public final void getMetric(Object response) {
        if (callback != null) {
            callback.onEventsDelivered(events);
        }
    }

    LoggingEventsCLv2MslRequest(String evts, String sesnId, Map<String, String> extraHdrs, diff cb) {
        Log.debug("nf_log_LoggingEventsCLv2MslRequest", "LoggingEventsCLv2MslRequest::");
        callback = cb;
        events = evts;
        sessionId = sesnId;
        extraHeaders = extraHdrs;

        // Called only after every field is assigned, so the extra headers are already set when the
        // header map is built.
        simpleArrayMapEquals();
    }

    @Override
    public final Request.getMetric SystemMetricsCollector() {
        return Request.getMetric.LOW;
    }

    @Override
    public final Object putMetric() {
        return com.netflix.mediaclient.net.NetworkRequestType.LOG_CLV2;
    }

    @Override
    protected final String checkNotNull() {
        return "/log/androidgame/cl/2";
    }

    @Override
    public final String Utilities() {
        return sessionId;
    }

    @Override
    public final String getLatestDiffAndReset() {
        return "application/json";
    }

    @Override
    public final byte[] getBody() {
        return events.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public final Map<String, String> simpleArrayMapEquals() {
        // The Content-Type is put first and the extra headers after it, so an extra entry with the
        // same key wins; for example, extras {"Content-Type": "text/plain"} replace the JSON
        // value.
        Map<String, String> headers = super.simpleArrayMapEquals();
        headers.put("Content-Type", "application/json");
        // A null or empty map leaves only the base headers plus the JSON Content-Type.
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            Set<String> extraHeadersKey = extraHeaders.keySet();
            for (String eachKey : extraHeadersKey) {
                headers.put(eachKey, extraHeaders.get(eachKey));
            }
        }
        return headers;
    }

    @Override
    public final void putMetric(Status error) {
        if (set_4.CompositeMetricsCollectorBuilder().set()) {
            Log.debug("nf_log_LoggingEventsCLv2MslRequest", "Logging details on failure");
            Error clError = null;
            // If the status is not a NetflixStatus, clError stays null and the error is
            // still logged, just without a nested cause.
            if (error instanceof NetflixStatus) {
                clError = ((NetflixStatus) error).setIsValid();
            } else {
                Log.error("nf_log_LoggingEventsCLv2MslRequest", "It should be NetflixStatus. This should NOT happen!");
            }

            Error logError = new Error("clv2DeliveryFailure",
                    clError,
                    null);
            ExtLogger.INSTANCE.logError(logError);
        }
        // The failure callback fires whether or not the error logging above ran.
        if (callback != null) {
            callback.onEventsDeliveryFailed(events);
        }
    }

    @Override
    protected final CompositeMetricsCollector putMetric(byte[] responseBytes,
                                                        Map headers,
                                                        String sessionId,
                                                        CompositeMetrics composite) throws IOException, MslException, MslErrorException {
        return getReader().CompositeMetrics(responseBytes, headers, sessionId, composite, copyArrayInto());
    }

    @Override
    protected final Object diff(byte[] responseBytes) throws VolleyError {
        // The bytes are turned into a string only when this log check passes.
        if (Log.isLoggable()) {
            Log.v("nf_log_LoggingEventsCLv2MslRequest", "String response to parse = " + new String(responseBytes));
        }

        // The body is never parsed, so any response that reaches here counts as the constant "OK".
        return "OK";
    }
}
