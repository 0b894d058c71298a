/*
 * Fetches the localized games logo the discovery menu shows. The server has no logo operation, so
 * there is no logo: fetchLogo gives null and the menu keeps the logo it last stored.
 */
package com.netflix.nfgsdk.internal.logo

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

class LogoFetcher(private val apiClient: GraphQLClient) {
    fun fetchLogo(): String? = null
}
