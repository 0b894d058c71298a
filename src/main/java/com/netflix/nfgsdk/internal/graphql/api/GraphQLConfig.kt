/*
 * The configuration a GraphQL client is built from: the app's services, and an optional override
 * of the enabled state (null leaves it unforced).
 */
package com.netflix.nfgsdk.internal.graphql.api

import com.netflix.mediaclient.util.AppServices

interface GraphQLConfig {
    fun services(): AppServices

    fun enabledOverride(): Boolean?
}
