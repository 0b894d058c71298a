/*
 * The GraphQL scalar ID under another name: an alias of GraphQLID, which holds its descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

typealias IdScalar = GraphQLID
