/*
 * Holds the mutable timeout and retry count for one request. Each retry call raises the count,
 * grows the timeout by the multiplier, and rethrows the given error once the count passes the
 * limit. Callers read getCurrentTimeout before each attempt, so one instance must not be shared
 * across requests.
 */
package com.netflix.android.volley;

/**
 * 재시도할 때마다 백오프 배수만큼 타임아웃을 늘린다. 최대 2번까지 재시도한다.
 */
public final class DefaultRetryPolicy implements RetryPolicy {
    /**
     * 현재 타임아웃 (ms).
     */
    private int currentTimeoutMs;

    private int currentRetryCount;

    /**
     * 최대 재시도 횟수.
     */
    private final int maxNumRetries;

    /**
     * On each retry the current timeout is incremented by itself times this multiplier.
     */
    private final float backoffMultiplier;

    /**
     * 디폴트 타임아웃 (ms).
     */
    private static final int DEFAULT_TIMEOUT_MS = 2500;

    /**
     * Creates a new retry policy.
     *
     * @param initialTimeoutMs  The initial timeout for the policy.
     */
    public DefaultRetryPolicy(int initialTimeoutMs) {
        // Both constructors fix the limit at 2 retries and the multiplier at 1, so each retry
        // doubles the timeout: 2500, then 5000, then 10000 ms by default.
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = 2;
        this.backoffMultiplier = 1F;
    }

    public DefaultRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS);
    }

    @Override
    public final int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    @Override
    public final int getCurrentRetryCount() {
        return currentRetryCount;
    }

    @Override
    public final void retry(VolleyError volleyError) throws VolleyError {
        currentRetryCount += 1;
        // The compound assignment casts the float product back to int, dropping any fraction.
        currentTimeoutMs += (currentTimeoutMs * backoffMultiplier);
        // The first two calls return normally; the third makes the count 3, which exceeds 2, so
        // the error is thrown.
        if (!(currentRetryCount <= maxNumRetries)) {
            throw volleyError;
        }
    }

    @Override public final String toString() {
        // Prints the identity hash, retries used out of the limit, and the current timeout.
        return String.format(getClass().getSimpleName() + ": %d, %d / %d [%dms]",
                hashCode(), currentRetryCount, maxNumRetries, currentTimeoutMs);
    }
}
