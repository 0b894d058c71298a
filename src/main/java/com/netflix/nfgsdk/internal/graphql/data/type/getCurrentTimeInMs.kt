/*
 * One item of the achievement-unlock input (NGPAchievement_UnlockInput item): the achievement's
 * name and the idempotent key that makes a repeated send count once.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class getCurrentTimeInMs(val achievementName: String, val idempotentKey: String)
