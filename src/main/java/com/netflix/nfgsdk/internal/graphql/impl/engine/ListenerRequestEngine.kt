/*
 * Apollo HttpEngine that hands each request to the SDK's pipeline: it wraps the Apollo request in
 * a NetflixApolloMslVolleyRequest tagged with a request id (requestId plus a per-engine count),
 * queues it, and suspends until the request's callback reports. A success becomes the HTTP
 * response; a failure is thrown as the callback's IOException. The listener, when given, hears the
 * outcome of every request; cancelling the call cancels the queued request.
 */
package com.netflix.nfgsdk.internal.graphql.impl.engine

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.android.volley.RequestListener
import com.netflix.android.volley.RequestQueue
import com.netflix.android.volley.Response
import com.netflix.android.volley.VolleyError
import com.netflix.nfgsdk.internal.graphql.impl.ResponseUtils
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.BufferedSource
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ListenerRequestEngine(
    private val requestId: String,
    private val listener: RequestListener?,
    private val queue: RequestQueue,
) : HttpEngine {
    private val count = AtomicLong()

    override suspend fun execute(request: HttpRequest): HttpResponse {
        val tagged = request.newBuilder()
            .addHeader(ResponseUtils.REQUEST_ID_HEADER, "$requestId-${count.incrementAndGet()}")
            .build()
        return suspendCancellableCoroutine { continuation ->
            lateinit var volleyRequest: NetflixApolloMslVolleyRequest
            volleyRequest = NetflixApolloMslVolleyRequest(tagged, object : NetflixApolloMslVolleyRequest.Callback {
                override fun onResponse(code: Int, headers: List<HttpHeader>, body: BufferedSource) {
                    val response = HttpResponse.Builder(code).headers(headers).body(body).build()
                    listener?.onResponse(volleyRequest, Response.success(response))
                    continuation.resume(response)
                }

                override fun onFailure(error: IOException) {
                    listener?.onError(volleyRequest, VolleyError(error))
                    continuation.resumeWithException(error)
                }
            })
            continuation.invokeOnCancellation { volleyRequest.cancel() }
            queue.add(volleyRequest)
        }
    }

    override fun dispose() {
    }
}
