/*
 * Base of a client-logging request sent over MSL: the queue posts its body to the endpoint plus
 * the subclass's path, with the headers the subclass adds and its content type. The answer is
 * opened as an MSL message under the request's session id, its payload goes to the subclass's
 * parser and the result to its success hook. A failure becomes a Status for its failure hook: a
 * transport failure is NETWORK_ERROR, an HTTP error answer UNKNOWN with the HTTP status in the
 * message.
 */
package com.netflix.mediaclient.service.logging.client.volley;

import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.Response;
import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.CodeStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.msl.volley.GraphQLMSLVolleyRequest;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.client.MslMessageReader;
import com.netflix.msl.client.d.CompositeMetricsCollector;
import com.netflix.msl.g.CompositeMetrics;

import java.io.IOException;
import java.util.Map;

abstract class ClientLoggingMslRequest extends Request<Object> {
    private final MslMessageReader reader = new MslMessageReader();

    /** Receives what diff parsed from a delivered answer. */
    public abstract void getMetric(Object response);

    public abstract Request.getMetric SystemMetricsCollector();

    /** The kind of traffic, as the log lines name it. */
    public abstract Object putMetric();

    /** The path the request goes to, relative to the endpoint. */
    protected abstract String checkNotNull();

    /** The session id the MSL message is sent and read under. */
    public abstract String Utilities();

    public abstract String getLatestDiffAndReset();

    public abstract void putMetric(Status error);

    protected abstract CompositeMetricsCollector putMetric(byte[] responseBytes, Map<String, String> headers,
                                                           String sessionId, CompositeMetrics composite)
            throws IOException, MslException, MslErrorException;

    protected abstract Object diff(byte[] responseBytes) throws VolleyError;

    /** The live header map of the request; subclasses add to what this returns. */
    public Map<String, String> simpleArrayMapEquals() {
        return getHeaders();
    }

    protected MslMessageReader getReader() {
        return reader;
    }

    /** Client-logging messages are sent with the user's tokens when there are any. */
    protected boolean copyArrayInto() {
        return true;
    }

    @Override
    public String getUrl() {
        return checkNotNull();
    }

    @Override
    public String getBodyContentType() {
        return getLatestDiffAndReset();
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            CompositeMetricsCollector message = putMetric(response.data, response.headers, Utilities(),
                    new CompositeMetrics());
            return Response.success(diff(message.getPayload()));
        } catch (VolleyError e) {
            return Response.error(e);
        } catch (IOException | MslException | MslErrorException e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        getMetric(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        CodeStatus status = GraphQLMSLVolleyRequest.statusOf(error);
        Log.w("nf_log_ClientLoggingMslRequest", putMetric() + " request failed: " + status.getMessage());
        putMetric(status);
    }
}
