/*
 * The GraphQL root object type Query under the name NgpPlayerByHandle's root field uses: an alias of
 * AchievementDatabase_Impl, which holds its descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

typealias Query = AchievementDatabase_Impl
