/*
 * The GraphQL root object type Query under another name: an alias of AchievementDatabase_Impl, which holds its descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

typealias QueryType = AchievementDatabase_Impl
