/*
 * Stand-in for the MSL library's client channel (com.netflix.msl is outside code, not available
 * here). It carries the request to the server as plain HTTP: no MSL message, no keys, no
 * encryption. One call sends one request and returns the server's answer, whatever its status.
 */
package com.netflix.msl.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MslChannel {
    private MslChannel() {
    }

    /** The server's answer: HTTP status, headers (first value per name) and body. */
    public static final class Reply {
        public final int statusCode;
        public final Map<String, String> headers;
        public final byte[] body;

        Reply(int statusCode, Map<String, String> headers, byte[] body) {
            this.statusCode = statusCode;
            this.headers = headers;
            this.body = body;
        }
    }

    /** Posts body to url; throws IOException when the server cannot be reached or times out. */
    public static Reply send(URL url, Map<String, String> headers, byte[] body, String contentType, int timeoutMs)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body != null ? body : new byte[0]);
            }
            int status = connection.getResponseCode();
            Map<String, String> replyHeaders = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    replyHeaders.put(header.getKey(), header.getValue().get(0));
                }
            }
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new Reply(status, replyHeaders, in != null ? readAll(in) : new byte[0]);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
