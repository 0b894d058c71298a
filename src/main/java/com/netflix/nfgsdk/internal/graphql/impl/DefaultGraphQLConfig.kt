/*
 * Supplies the shared AppServices to the GraphQL layer and sets no enabled override, so the
 * enabled state is left unforced.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import com.netflix.mediaclient.util.AppServices
import com.netflix.nfgsdk.internal.graphql.api.GraphQLConfig

class DefaultGraphQLConfig(private val services: AppServices) : GraphQLConfig {

    override fun services(): AppServices {
        return services
    }

    override fun enabledOverride(): Boolean? {
        return null
    }
}
