/*
 * The switch one social feature is gated by, under the name the social operations use.
 */
package com.netflix.games.config

typealias FeatureFlags = com.netflix.games.social.ui.FeatureFlag
