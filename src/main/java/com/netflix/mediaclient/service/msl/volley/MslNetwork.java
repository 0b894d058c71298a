/*
 * The Network of MSL requests: sends each request through the MSL channel to the endpoint plus
 * the request's path, with the request's current timeout.
 */
package com.netflix.mediaclient.service.msl.volley;

import com.netflix.android.volley.Network;
import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.VolleyError;
import com.netflix.msl.client.MslChannel;

import java.io.IOException;
import java.net.URL;

public class MslNetwork implements Network {
    private final String endpoint;

    public MslNetwork(String endpoint) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        MslChannel.Reply reply;
        try {
            reply = MslChannel.send(new URL(endpoint + request.getUrl()), request.getHeaders(), request.getBody(),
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
