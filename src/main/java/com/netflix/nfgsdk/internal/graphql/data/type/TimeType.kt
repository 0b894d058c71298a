/*
 * The GraphQL scalar DateTime under another name: an alias of DateTime, which holds its descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

typealias TimeType = DateTime
