/*
 * The SDK's GraphQL client: an ApolloClient whose HTTP engine is the given one (the SDK's pipeline
 * to the server). Operations go out by name and id, without query text (the operations hold none),
 * and carry the user's tokens unless sent unauthenticated. With a config, every request also
 * carries the RequestHeaders of the config's app. A mutation is sent once unless the caller asks
 * for retries, which repeat it after network failures; executeMutation can add the caller's request
 * context and session as headers. create() builds the platform's client for the endpoint setting.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import android.content.Context
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpEngine
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.netflix.android.volley.RequestQueue
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.msl.volley.GraphQLMSLVolleyRequest
import com.netflix.mediaclient.service.msl.volley.MslNetwork
import com.netflix.mediaclient.service.network.RequestEventDispatcher
import com.netflix.mediaclient.util.AppServices
import com.netflix.mediaclient.util.RequestHeaders
import com.netflix.nfgsdk.internal.graphql.api.GraphQLConfig
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.impl.engine.ListenerRequestEngine
import com.netflix.nfgsdk.internal.graphql.impl.engine.WrappedRequestEngine
import java.util.Locale
import java.util.UUID

class GraphQLClientImpl(engine: HttpEngine, config: GraphQLConfig? = null) : GraphQLClient {
    private val apolloClient = ApolloClient.Builder()
        .serverUrl(GraphQLMSLVolleyRequest.GRAPHQL_PATH)
        .httpEngine(engine)
        .sendDocument(false)
        .sendApqExtensions(true)
        .apply { config?.let { addHttpInterceptor(RequestHeadersInterceptor(it.services().context)) } }
        .build()

    override suspend fun <D : Query.Data> query(query: Query<D>, tag: String?): ApolloResponse<D> {
        tag?.let { Log.d(it, "query ${query.name()}") }
        return execute(query)
    }

    override suspend fun <D : Mutation.Data> mutate(mutation: Mutation<D>, retry: Boolean): ApolloResponse<D> =
        executeMutation(mutation, null, null, retry, null)

    override suspend fun <D : Mutation.Data> executeMutation(
        mutation: Mutation<D>,
        tag: String?,
        requestContext: String?,
        retry: Boolean,
        session: String?,
    ): ApolloResponse<D> {
        tag?.let { Log.d(it, "mutation ${mutation.name()}") }
        val headers = listOfNotNull(
            requestContext?.let { HttpHeader(REQUEST_CONTEXT_HEADER, it) },
            session?.let { HttpHeader(SESSION_HEADER, it) },
        )
        if (retry) {
            repeat(MUTATION_RETRIES) {
                try {
                    return send(mutation, false, headers)
                } catch (e: ApolloNetworkException) {
                    Log.w(TAG, "retrying ${mutation.name()}: ${e.message}")
                }
            }
        }
        return send(mutation, false, headers)
    }

    override suspend fun <D : Operation.Data> execute(operation: Operation<D>, unauthenticated: Boolean): ApolloResponse<D> =
        send(operation, unauthenticated, emptyList())

    @Suppress("UNCHECKED_CAST")
    private suspend fun <D : Operation.Data> send(
        operation: Operation<D>,
        unauthenticated: Boolean,
        headers: List<HttpHeader>,
    ): ApolloResponse<D> {
        val call = when (operation) {
            is Query<*> -> apolloClient.query(operation as Query<Query.Data>)
            is Mutation<*> -> apolloClient.mutation(operation as Mutation<Mutation.Data>)
            else -> throw IllegalArgumentException("not a query or mutation: ${operation.name()}")
        } as ApolloCall<D>
        headers.forEach { call.addHttpHeader(it.name, it.value) }
        return call.addHttpHeader(USER_TOKENS_HEADER, (!unauthenticated).toString()).execute()
    }

    /**
     * Adds the RequestHeaders to each request as it is sent, with the device's locale as its
     * language and no ESN prefix (nothing in the SDK supplies one); headers without a value are
     * left out.
     */
    private class RequestHeadersInterceptor(private val context: Context) : HttpInterceptor {
        override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
            val headers = RequestHeaders.addHeaders(context, HashMap(), null, Locale.getDefault().toLanguageTag())
            val builder = request.newBuilder()
            headers.forEach { (name, value) -> value?.let { builder.addHeader(name, it) } }
            return chain.proceed(builder.build())
        }
    }

    companion object {
        private const val TAG = "nf_graphql_client"
        private const val MUTATION_RETRIES = 2

        /** The marker NetflixApolloMslVolleyRequest reads to decide whether user tokens go along. */
        const val USER_TOKENS_HEADER = "X-Netflix-Internal-Request-User-Tokens"

        /** The headers executeMutation carries the caller's request context and session in. */
        const val REQUEST_CONTEXT_HEADER = "X-Netflix.requestContext"
        const val SESSION_HEADER = "X-Netflix.session"

        /** The platform's client: its own request queue to the endpoint the setting names. */
        @JvmStatic
        fun create(context: Context): GraphQLClientImpl {
            val queue = RequestQueue(MslNetwork { EndpointSetting.resolve(context) })
            RequestEventDispatcher(context, queue)
            return GraphQLClientImpl(
                WrappedRequestEngine(ListenerRequestEngine("nfgsdk-${UUID.randomUUID()}", null, queue)),
                DefaultGraphQLConfig(AppServices(context)),
            )
        }
    }
}
