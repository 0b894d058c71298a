/*
 * Receives the events of each request the RequestQueue runs: its start, the response headers,
 * the response and the error.
 */
package com.netflix.mediaclient.service.network;

import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.VolleyError;

import java.util.Map;

public interface RequestEventListener {
    void onHeaders(Request<?> request, Map<String, String> headers);

    void onRequest(Request<?> request);

    void onResponse(Request<?> request, NetworkResponse response);

    void onError(Request<?> request, VolleyError error);
}
