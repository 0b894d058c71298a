/*
 * Base checked exception for request failures; only the response constructor sets networkResponse,
 * which stays null for the empty, message and cause forms.
 */
package com.netflix.android.volley;

/**
 * 볼리에서의 모든 에러 클래스 기반
 */
public class VolleyError extends Exception {
    /**
     * Final and public, so it is fixed at construction and handlers read it directly.
     */
    public final NetworkResponse networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(String exceptionMessage) {
        super(exceptionMessage);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
