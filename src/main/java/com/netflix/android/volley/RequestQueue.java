/*
 * Runs requests on worker threads: each request is sent through the Network, retried after a
 * timeout while its RetryPolicy allows, parsed, and its result or error delivered on the worker
 * thread. Registered RequestEventListeners see each request start, its response headers, its
 * response and its error.
 */
package com.netflix.android.volley;

import com.netflix.mediaclient.service.network.RequestEventListener;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private static final int THREADS = 4;

    private final Network network;

    private final ExecutorService executor = Executors.newFixedThreadPool(THREADS, runnable -> {
        Thread thread = new Thread(runnable, "nf_volley");
        thread.setDaemon(true);
        return thread;
    });

    private final List<RequestEventListener> listeners = new CopyOnWriteArrayList<>();

    public RequestQueue(Network network) {
        this.network = network;
    }

    public void addRequestEventListener(RequestEventListener listener) {
        listeners.add(listener);
    }

    public <T> Request<T> add(Request<T> request) {
        executor.execute(() -> perform(request));
        return request;
    }

    private <T> void perform(Request<T> request) {
        if (request.isCanceled()) {
            return;
        }
        for (RequestEventListener listener : listeners) {
            listener.onRequest(request);
        }
        NetworkResponse networkResponse;
        try {
            networkResponse = send(request);
        } catch (VolleyError error) {
            for (RequestEventListener listener : listeners) {
                listener.onError(request, error);
            }
            if (!request.isCanceled()) {
                request.deliverError(error);
            }
            return;
        }
        for (RequestEventListener listener : listeners) {
            listener.onHeaders(request, networkResponse.headers);
            listener.onResponse(request, networkResponse);
        }
        Response<T> response = request.parseNetworkResponse(networkResponse);
        if (request.isCanceled()) {
            return;
        }
        if (response.isSuccess()) {
            request.deliverResponse(response.result);
        } else {
            request.deliverError(response.error);
        }
    }

    /** Only a timed-out attempt is retried; the policy throws the last error once spent. */
    private NetworkResponse send(Request<?> request) throws VolleyError {
        while (true) {
            try {
                return network.performRequest(request);
            } catch (VolleyError error) {
                if (!(error.getCause() instanceof SocketTimeoutException)) {
                    throw error;
                }
                request.getRetryPolicy().retry(error);
            }
        }
    }
}
