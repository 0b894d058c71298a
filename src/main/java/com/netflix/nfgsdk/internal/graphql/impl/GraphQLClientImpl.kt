/*
 * The SDK's GraphQL client: an ApolloClient whose HTTP engine is the given one (the SDK's pipeline
 * to the server). Operations go out by name and id, without query text (the operations hold none),
 * and carry the user's tokens unless sent unauthenticated. A mutation is sent once unless the
 * caller asks for retries, which repeat it after network failures. create() builds the platform's
 * client for the endpoint setting.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import android.content.Context
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.android.volley.RequestQueue
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.msl.volley.GraphQLMSLVolleyRequest
import com.netflix.mediaclient.service.msl.volley.MslNetwork
import com.netflix.mediaclient.service.network.RequestEventDispatcher
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.impl.engine.ListenerRequestEngine
import com.netflix.nfgsdk.internal.graphql.impl.engine.WrappedRequestEngine
import java.util.UUID

class GraphQLClientImpl(engine: HttpEngine) : GraphQLClient {
    private val apolloClient = ApolloClient.Builder()
        .serverUrl(GraphQLMSLVolleyRequest.GRAPHQL_PATH)
        .httpEngine(engine)
        .sendDocument(false)
        .sendApqExtensions(true)
        .build()

    override suspend fun <D : Query.Data> query(query: Query<D>, tag: String?): ApolloResponse<D> {
        tag?.let { Log.d(it, "query ${query.name()}") }
        return execute(query)
    }

    override suspend fun <D : Mutation.Data> mutate(mutation: Mutation<D>, retry: Boolean): ApolloResponse<D> {
        if (retry) {
            repeat(MUTATION_RETRIES) {
                try {
                    return execute(mutation)
                } catch (e: ApolloNetworkException) {
                    Log.w(TAG, "retrying ${mutation.name()}: ${e.message}")
                }
            }
        }
        return execute(mutation)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <D : Operation.Data> execute(operation: Operation<D>, unauthenticated: Boolean): ApolloResponse<D> {
        val call = when (operation) {
            is Query<*> -> apolloClient.query(operation as Query<Query.Data>)
            is Mutation<*> -> apolloClient.mutation(operation as Mutation<Mutation.Data>)
            else -> throw IllegalArgumentException("not a query or mutation: ${operation.name()}")
        } as ApolloCall<D>
        return call.addHttpHeader(USER_TOKENS_HEADER, (!unauthenticated).toString()).execute()
    }

    companion object {
        private const val TAG = "nf_graphql_client"
        private const val MUTATION_RETRIES = 2

        /** The marker NetflixApolloMslVolleyRequest reads to decide whether user tokens go along. */
        const val USER_TOKENS_HEADER = "X-Netflix-Internal-Request-User-Tokens"

        /** The platform's client: its own request queue to the endpoint the setting names. */
        @JvmStatic
        fun create(context: Context): GraphQLClientImpl {
            val queue = RequestQueue(MslNetwork(EndpointSetting.resolve(context)))
            RequestEventDispatcher(context, queue)
            return GraphQLClientImpl(WrappedRequestEngine(ListenerRequestEngine("nfgsdk-${UUID.randomUUID()}", null, queue)))
        }
    }
}
