/*
 * Drains the events the client-logging Logger queued and posts them as batches through
 * LoggingEventsCLv2MslRequest: one JSON array of the events' JSON per batch, the events of each
 * priority path in their own batch with that path in the PATH_HEADER header. A batch that fails to
 * deliver is kept and goes out again, ahead of newer events, with the next flush.
 */
package com.netflix.mediaclient.service.logging.client.volley;

import com.netflix.android.volley.RequestQueue;
import com.netflix.cl.Logger;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.logging.client.diff;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;

public class LoggingEventsSender {
    public static final String PATH_HEADER = "X-Netflix.clPath";

    private static final String TAG = "nf_log_LoggingEventsSender";

    private final RequestQueue queue;

    /** Failed batches waiting to go out again, by priority path (null for the plain events). */
    private final Map<String, JSONArray> failed = new LinkedHashMap<>();

    /** The latest flush whose events each batch in failed holds, by priority path. */
    private final Map<String, Long> failedFlush = new HashMap<>();

    /** Counts the flushes that took batches. */
    private long flushCount;

    private volatile String sessionId;

    public LoggingEventsSender(RequestQueue queue, String sessionId) {
        this.queue = queue;
        this.sessionId = sessionId;
    }

    /** The session id later batches are tagged with. */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Posts the failed batches and the events queued since the last flush, and waits up to waitMs
     * for the answers (0: not at all); true when every batch was delivered within that time.
     */
    public boolean flush(long waitMs) {
        Map<String, JSONArray> batches;
        long flushNo;
        synchronized (this) {
            batches = takeBatches();
            flushNo = flushCount;
        }
        CountDownLatch answered = new CountDownLatch(batches.size());
        AtomicBoolean allDelivered = new AtomicBoolean(true);
        for (Map.Entry<String, JSONArray> batch : batches.entrySet()) {
            String path = batch.getKey();
            Map<String, String> headers = path == null ? null : Collections.singletonMap(PATH_HEADER, path);
            queue.add(new LoggingEventsCLv2MslRequest(batch.getValue().toString(), sessionId, headers, new diff() {
                @Override
                public void onEventsDelivered(String events) {
                    answered.countDown();
                }

                @Override
                public void onEventsDeliveryFailed(String events) {
                    keepFailed(path, events, flushNo);
                    allDelivered.set(false);
                    answered.countDown();
                }
            }));
        }
        try {
            return answered.await(waitMs, TimeUnit.MILLISECONDS) && allDelivered.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    private synchronized Map<String, JSONArray> takeBatches() {
        Map<String, JSONArray> batches = new LinkedHashMap<>(failed);
        failed.clear();
        failedFlush.clear();
        flushCount++;
        for (Logger.QueuedEvent event : Logger.INSTANCE.drainEvents()) {
            JSONArray batch = batches.get(event.getPath());
            if (batch == null) {
                batch = new JSONArray();
                batches.put(event.getPath(), batch);
            }
            batch.put(event.getJson());
        }
        return batches;
    }

    private synchronized void keepFailed(String path, String events, long flush) {
        JSONArray kept;
        try {
            kept = new JSONArray(events);
        } catch (JSONException e) {
            Log.e(TAG, "dropping a batch that is not a JSON array", e);
            return;
        }
        JSONArray newer = failed.remove(path);
        Long newerFlush = failedFlush.remove(path);
        if (newer != null && newerFlush != null && newerFlush < flush) {
            JSONArray older = newer;
            newer = kept;
            kept = older;
        }
        if (newer != null) {
            for (int i = 0; i < newer.length(); i++) {
                kept.put(newer.opt(i));
            }
        }
        failed.put(path, kept);
        failedFlush.put(path, newerFlush == null ? flush : Math.max(flush, newerFlush));
    }
}
