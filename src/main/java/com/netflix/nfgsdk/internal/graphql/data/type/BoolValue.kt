/*
 * The GraphQL scalar Boolean under another name: an alias of GraphQLBoolean, which holds its descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

typealias BoolValue = GraphQLBoolean
