/*
 * Fans out network request events (headers, request start, response, error) to listeners chosen by
 * class-based filters. Each callback walks the shared filter list in order and forwards the event
 * to the listener of every filter whose matches accepts the request. One request can therefore
 * reach several listeners.
 */
package com.netflix.mediaclient.service.network;

import android.content.Context;

import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.RequestQueue;
import com.netflix.android.volley.VolleyError;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RequestEventDispatcher extends BaseRequestEventListener {
    /**
     * Static, so every dispatcher shares one filter list. Copy-on-write iteration runs over a
     * snapshot, so a filter added or removed during dispatch affects only later events.
     */
    private static final List<Filter> filters = new CopyOnWriteArrayList();

    public RequestEventDispatcher(Context context, RequestQueue requestQueue) {
        super(context, requestQueue);
    }

    @Override
    public final void onHeaders(Request<?> request, Map<String, String> map) {
        Context context = this.context;
        Iterator<Filter> iterator = filters.iterator();
        while (iterator.hasNext()) {
            Filter filter = iterator.next();
            if (filter.matches(request)) {
                filter.listener.onHeaders(request, map);
            }
        }
    }

    @Override
    public final void onRequest(Request<?> request) {
        Iterator<Filter> iterator = filters.iterator();
        while (iterator.hasNext()) {
            Filter filter = iterator.next();
            if (filter.matches(request)) {
                filter.listener.onRequest(request);
            }
        }
    }

    @Override
    public final void onResponse(Request<?> request, NetworkResponse response) {
        Iterator<Filter> iterator = filters.iterator();
        while (iterator.hasNext()) {
            Filter filter = iterator.next();
            if (filter.matches(request)) {
                filter.listener.onResponse(request, response);
            }
        }
    }

    @Override
    public final void onError(Request<?> request, VolleyError volleyError) {
        Iterator<Filter> iterator = filters.iterator();
        while (iterator.hasNext()) {
            Filter filter = iterator.next();
            if (filter.matches(request)) {
                filter.listener.onError(request, volleyError);
            }
        }
    }

    /**
     * Pairs one listener with the request classes it accepts.
     */
    static class Filter {
        private List<Class> requestClasses;
        private RequestEventListener listener;

        // Without request classes the filter accepts every request.
        public boolean matches(Request<?> request) {
            List<Class> list = this.requestClasses;
            if (list == null || list.isEmpty()) {
                return true;
            }
            // isInstance also accepts subclasses, and the first matching class ends the scan.
            // Example: a list holding only Request matches every non-null request.
            for (Class cls : this.requestClasses) {
                if (cls.isInstance(request)) {
                    return true;
                }
            }
            return false;
        }
    }
}
