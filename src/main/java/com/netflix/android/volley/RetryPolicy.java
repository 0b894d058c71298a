/*
 * The timeout and retry budget of one request: the queue reads the current timeout before each
 * attempt and calls retry after a timed-out attempt, which throws once the budget is spent.
 */
package com.netflix.android.volley;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    void retry(VolleyError error) throws VolleyError;
}
