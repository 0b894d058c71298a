/*
 * Base of a request the RequestQueue runs: its target (a path resolved by the Network, or a full
 * URL), headers, body and retry policy; the subclass parses the network response and receives
 * the result or the error.
 */
package com.netflix.android.volley;

import java.util.HashMap;
import java.util.Map;

public abstract class Request<T> {
    /** How urgently a request should be sent; the queue sends in arrival order. */
    public enum getMetric {
        LOW
    }

    private final Map<String, String> headers = new HashMap<>();

    private RetryPolicy retryPolicy = new DefaultRetryPolicy();

    private volatile boolean canceled;

    public abstract String getUrl();

    /** The live header map: subclasses and callers add to it before the request is queued. */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/octet-stream";
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    /** A canceled request is not sent, or if already sent, gets neither result nor error. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
    }
}
