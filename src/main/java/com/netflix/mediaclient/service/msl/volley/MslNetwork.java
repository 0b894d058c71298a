/*
 * The Network of MSL requests: sends each request through the MSL channel to the endpoint plus
 * the request's path, with the request's current timeout. The endpoint is read for each request.
 */
package com.netflix.mediaclient.service.msl.volley;

import com.netflix.android.volley.Network;
import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.VolleyError;
import com.netflix.msl.client.MslChannel;

import java.io.IOException;
import java.net.URL;
import java.util.function.Supplier;

public class MslNetwork implements Network {
    private final Supplier<String> endpoint;

    public MslNetwork(String endpoint) {
        this(() -> endpoint);
    }

    public MslNetwork(Supplier<String> endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        MslChannel.Reply reply;
        String base = endpoint.get();
        try {
            reply = MslChannel.send(new URL((base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + request.getUrl()), request.getHeaders(), request.getBody(),
                    request.getBodyContentType(), request.getRetryPolicy().getCurrentTimeout());
        } catch (IOException e) {
            throw new VolleyError(e);
        }
        NetworkResponse response = new NetworkResponse(reply.statusCode, reply.body, reply.headers);
        if (reply.statusCode < 200 || reply.statusCode > 299) {
            throw new VolleyError(response);
        }
        return response;
    }
}
