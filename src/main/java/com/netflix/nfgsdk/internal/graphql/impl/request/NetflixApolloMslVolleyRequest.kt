/*
 * Adapts an Apollo HttpRequest to the MSL Volley request pipeline and reports the outcome to a
 * Callback. On construction it copies every Apollo header into the Volley headers and reads the
 * user-tokens header. Success arrives in parseResponse, which passes the raw response to the
 * callback as status 200. Failures arrive in onFailure as an IOException that wraps a
 * StatusCodeError. The request body is taken from the Apollo body each time bodyAsString is
 * called.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.net.NetworkRequestType
import com.netflix.mediaclient.service.msl.volley.GraphQLMSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import org.json.JSONObject
import java.io.IOException

/**
 * Thin wrapper around [GraphQLMSLVolleyRequest] that sends an Apollo [HttpRequest] and reports the result to [Callback].
 */
class NetflixApolloMslVolleyRequest(
    private val request: HttpRequest,
    private val callback: Callback?
) : GraphQLMSLVolleyRequest() {

    companion object

    /**
     * True only when the header is present and its value parses as "true" without regard to case;
     * any other value or a missing header gives false.
     */
    private val userTokens = request.headers.firstOrNull {
        it.name == "X-Netflix-Internal-Request-User-Tokens"
    }?.value?.toBoolean() ?: false

    /**
     * Every Apollo header is forwarded, including the user-tokens marker read above.
     */
    init {
        request.headers.forEach { header ->
            getHeaders().put(header.name, header.value)
        }
    }

    /**
     * Keeps the numeric status code; when the message is null, a text naming that code is used
     * instead.
     */
    override fun onFailure(status: Status) {
        callback?.onFailure(
            IOException(
                StatusCodeError(
                    status.getStatusCode(),
                    status.getMessage()
                        ?: "Null Status message in NetflixApolloMslVolleyRequest.onFailure with code ${status.getStatusCode()}"
                )
            )
        )
    }

    /**
     * Builds one HttpHeader for each map entry and returns the raw string unchanged, so
     * deliverResponse later gets that same string.
     */
    override fun parseResponse(map: MutableMap<String, String>, rawResponse: String): Any {
        val httpHeaders = map.map { (key, value) ->
            HttpHeader(key, value)
        }

        // The code is always 200 here, because this method is reached only for successful
        // responses; the media type is passed as null.
        callback?.onResponse(200, httpHeaders, rawResponse.toResponseBody(null).source())
        return rawResponse
    }

    override fun shouldIncludeUserTokens(): Boolean {
        return userTokens
    }

    // The response is already handed to the callback in parseResponse.
    override fun deliverResponse(response: Any?) {
        response as String?
    }

    override fun logTag(): String {
        return "nf_NetflixApolloMslVolleyRequest"
    }

    override fun requestType(): NetworkRequestType {
        return NetworkRequestType.BROWSE
    }

    /**
     * Writes the Apollo body into a fresh buffer and reads it back as UTF-8, failing with an
     * IllegalStateException when the request has no body.
     */
    override fun bodyAsString(): String {
        val buffer = Buffer()
        (request.body ?: error("request.body() was null in NetflixApolloVolleyWebClientRequest")).writeTo(buffer)
        return buffer.readUtf8()
    }

    /**
     * Parses and reserializes the body, so a body that is not a JSON object throws a
     * JSONException.
     */
    override fun jsonBody(): String {
        return JSONObject(bodyAsString()).toString()
    }

    interface Callback {
        fun onResponse(code: Int, headers: List<HttpHeader>, body: BufferedSource)
        fun onFailure(error: IOException)
    }
}
