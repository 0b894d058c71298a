/*
 * The GraphQL client under the name the device-auth client provider uses.
 */
package com.netflix.nfgsdk.internal.graphql.api

typealias GraphQLClient = com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
