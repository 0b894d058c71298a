/*
 * Names the achievement fragment data under the name the achievements query uses; the fields
 * (title, descriptions, icons, creation time, sort order) are those of CompositeMetrics.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

typealias AchievementFragment = CompositeMetrics
