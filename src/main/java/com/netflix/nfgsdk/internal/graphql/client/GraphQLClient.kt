/*
 * Sends the SDK's GraphQL operations and returns Apollo's response. An agent reaches the platform's
 * client through BaseAgent.getApiClient(); the implementation and its request pipeline belong to
 * the network path.
 */
package com.netflix.nfgsdk.internal.graphql.client

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query

interface GraphQLClient {
    suspend fun <D : Query.Data> query(query: Query<D>, tag: String? = null): ApolloResponse<D>

    suspend fun <D : Mutation.Data> mutate(mutation: Mutation<D>, retry: Boolean = false): ApolloResponse<D>

    suspend fun <D : Operation.Data> execute(operation: Operation<D>, unauthenticated: Boolean = false): ApolloResponse<D>

    /**
     * The form the cloud-save requests call: tag names the caller in the log, and the request
     * context and session, when given, go along with the mutation as request headers.
     */
    suspend fun <D : Mutation.Data> executeMutation(
        mutation: Mutation<D>,
        tag: String?,
        requestContext: String?,
        retry: Boolean,
        session: String?,
    ): ApolloResponse<D>

    suspend fun <D : Query.Data> executeQuery(query: Query<D>): ApolloResponse<D> = query(query)

    /** The form the social mutations call. */
    suspend fun <D : Operation.Data> diff(operation: Operation<D>): ApolloResponse<D> = execute(operation)
}
