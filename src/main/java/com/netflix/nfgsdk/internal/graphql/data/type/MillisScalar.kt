/*
 * The GraphQL scalar Long under another name: an alias of LongValue, which holds its descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

typealias MillisScalar = LongValue
