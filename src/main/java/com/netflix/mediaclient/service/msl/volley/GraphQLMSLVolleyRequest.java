/*
 * Base of a GraphQL request sent over MSL: it posts its JSON body to the GraphQL path of the
 * endpoint, hands a 2xx answer's headers and text to parseResponse, and turns a failure into a
 * Status for onFailure: a transport failure is NETWORK_ERROR, an HTTP error answer UNKNOWN with
 * the HTTP status in the message.
 */
package com.netflix.mediaclient.service.msl.volley;

import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.Response;
import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.CodeStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.net.NetworkRequestType;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class GraphQLMSLVolleyRequest extends Request<Object> {
    /** Relative to the endpoint the MslNetwork is given. */
    public static final String GRAPHQL_PATH = "/graphql";

    protected abstract Object parseResponse(Map<String, String> headers, String rawResponse);

    public abstract void onFailure(Status status);

    /** Whether the MSL message carries the user's tokens (false for unauthenticated calls). */
    public abstract boolean shouldIncludeUserTokens();

    public abstract String logTag();

    public abstract NetworkRequestType requestType();

    public abstract String bodyAsString();

    public abstract String jsonBody();

    @Override
    public String getUrl() {
        return GRAPHQL_PATH;
    }

    @Override
    public byte[] getBody() {
        return jsonBody().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(parseResponse(new HashMap<>(response.headers),
                    new String(response.data, StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        CodeStatus status = statusOf(error);
        Log.w(logTag(), requestType() + " request failed: " + status.getMessage());
        onFailure(status);
    }

    /** An HTTP error answer as UNKNOWN with its code, anything else (no answer) as NETWORK_ERROR. */
    public static CodeStatus statusOf(VolleyError error) {
        CodeStatus status;
        if (error.networkResponse != null) {
            status = new CodeStatus(StatusCode.UNKNOWN);
            status.setMessage("HTTP " + error.networkResponse.statusCode);
        } else {
            status = new CodeStatus(StatusCode.NETWORK_ERROR);
            status.setMessage(String.valueOf(error.getCause() != null ? error.getCause() : error.getMessage()));
        }
        return status;
    }
}
