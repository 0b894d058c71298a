/*
 * The GraphQL client under the name the social network requests use.
 */
package com.netflix.nfgsdk.internal.graphql.client

typealias GraphClient = GraphQLClient
