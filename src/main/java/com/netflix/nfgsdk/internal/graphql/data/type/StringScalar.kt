/*
 * The GraphQL scalar String under another name: an alias of GraphQLString, which holds its descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

typealias StringScalar = GraphQLString
