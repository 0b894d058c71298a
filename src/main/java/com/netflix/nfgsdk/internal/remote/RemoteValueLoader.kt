/*
 * Runs one GraphQL query and returns the value on the first item's node. It returns null when the
 * data, the items or the node are missing, or when an ApolloException is thrown.
 */
package com.netflix.nfgsdk.internal.remote

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.StringValueQuery

class RemoteValueLoader(private val client: GraphQlClient) {

    suspend fun load(): String? {
        val sgp = StringValueQuery()
        return try {
            val rsp = client.query(sgp)
            // The inner catch covers an ApolloException thrown while reading the response; the
            // outer one covers the query itself.
            try {
                rsp.data?.items()?.firstOrNull()?.node()?.value()
            } catch (e: ApolloException) {
                null
            }
        } catch (e: ApolloException) {
            null
        }
    }
}
