/*
 * Declares an HTTP client that builds getMetrics requests from a set and an isValid, posts a
 * string map with an object to a URL, and opens HttpURLConnections. Posting and opening may throw
 * IOException.
 */
package com.netflix.mediaclient.net;

import com.netflix.android.volley.getMetrics;
import com.netflix.android.volley.isValid;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public interface HttpClient {
    getMetrics createRequest(com.netflix.android.volley.set cacheableSecureRequest, isValid postDataBuilder, String str);

    com.netflix.msl.client.d.putMetric post(String url, Map<String, String> map, Object obj) throws IOException;

    HttpURLConnection openConnection(URL url) throws IOException;
}
