/*
 * The GraphQL root object type Mutation under another name: an alias of MutationType, which holds its descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

typealias MutationRoot = MutationType
