/*
 * The GraphQL scalar Int under another name: an alias of GraphQLInt, which holds its descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

typealias IntScalar = GraphQLInt
