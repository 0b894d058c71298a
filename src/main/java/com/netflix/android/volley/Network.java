/*
 * Carries one request to the server. A 2xx answer comes back as a NetworkResponse; any other
 * answer is thrown as a VolleyError holding that response, and a transport failure as a VolleyError
 * whose cause is the IOException.
 */
package com.netflix.android.volley;

public interface Network {
    NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
