/*
 * The GraphQL client under the name the social mutations and achievement unlocks use.
 */
package com.netflix.nfgsdk.internal.graphql.b

typealias getMetric = com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
