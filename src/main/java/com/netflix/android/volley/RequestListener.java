/*
 * Callback pair reporting how a request ended: either its parsed response or the error.
 */
package com.netflix.android.volley;

/**
 * Simple Request Listener
 */
public interface RequestListener {

    public void onResponse(Request<?> request, Response<?> response);

    public void onError(Request<?> request, VolleyError error);

}
