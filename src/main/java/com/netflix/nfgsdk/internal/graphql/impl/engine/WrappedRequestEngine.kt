/*
 * Apollo HttpEngine around another engine that turns its IOExceptions into Apollo's exceptions,
 * as callers catch them: a failure whose StatusCodeError says NETWORK_ERROR (server not reached)
 * becomes ApolloNetworkException, any other failure (such as an HTTP error answer) an
 * ApolloException with the failure's message.
 */
package com.netflix.nfgsdk.internal.graphql.impl.engine

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import java.io.IOException

class WrappedRequestEngine(private val delegate: HttpEngine) : HttpEngine {

    override suspend fun execute(request: HttpRequest): HttpResponse {
        try {
            return delegate.execute(request)
        } catch (e: IOException) {
            val error = e.cause as? StatusCodeError
            val message = error?.message ?: e.message ?: "request failed"
            if (error?.statusCode == StatusCode.NETWORK_ERROR) {
                throw ApolloNetworkException(message, e)
            }
            throw ApolloException(message, e)
        }
    }

    override fun dispose() {
        delegate.dispose()
    }
}
