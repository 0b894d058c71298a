/*
 * The GraphQL client under the name the social UI and remote values use.
 */
package com.netflix.nfgsdk.internal.graphql.client

typealias GraphQlClient = GraphQLClient
