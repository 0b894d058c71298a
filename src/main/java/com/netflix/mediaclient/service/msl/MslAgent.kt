/*
 * The platform agent over the MSL store, as the user agent and its sign-in flows use it: whether
 * the store holds credentials for a profile, keeping them once a profile is selected, clearing the
 * user credentials on logout, and the GraphQL client its requests go through.
 */
package com.netflix.mediaclient.service.msl

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

interface MslAgent {
    /** True when the MSL store holds credentials for profileId; false for a null or unknown id. */
    fun isKnownProfile(profileId: String?): Boolean

    /** Keeps the user credentials the service issued for profileId. */
    fun storeUserCredentials(profileId: String)

    fun clearUserCredentials()

    val graphQLClient: GraphQLClient
}
