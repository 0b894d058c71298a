/*
 * A RequestEventListener bound to one RequestQueue: constructing it registers it with that queue,
 * so it sees every request the queue runs from then on.
 */
package com.netflix.mediaclient.service.network;

import android.content.Context;

import com.netflix.android.volley.RequestQueue;

public abstract class BaseRequestEventListener implements RequestEventListener {
    protected final Context context;

    protected BaseRequestEventListener(Context context, RequestQueue requestQueue) {
        this.context = context;
        requestQueue.addRequestEventListener(this);
    }
}
