/*
 * Holds one FeatureFlag for each social feature area, and every field defaults to FeatureFlag's
 * no-argument value.
 */
package com.netflix.games.social.ui

public data class SocialFeatureFlags(
    val connections: FeatureFlag = FeatureFlag(),
    val requests: FeatureFlag = FeatureFlag(),
    val mutePlayers: FeatureFlag = FeatureFlag(),
    val visibilitySettings: FeatureFlag = FeatureFlag(),
    val presence: FeatureFlag = FeatureFlag()
) {
    override fun toString(): String =
        "SocialFeatureFlags(diff=$connections, CompositeMetrics=$requests, set=$mutePlayers, getMetric=$visibilitySettings, putMetric=$presence)"

    companion object {
        /**
         * Builds flags where each of the five is constructed with true. A flag added to the
         * constructor must also be added here, or it keeps its default.
         */
        fun allEnabled(): SocialFeatureFlags {
            return SocialFeatureFlags(
                connections = FeatureFlag(true),
                requests = FeatureFlag(true),
                mutePlayers = FeatureFlag(true),
                visibilitySettings = FeatureFlag(true),
                presence = FeatureFlag(true)
            )
        }
    }
}
