/*
 * The presence request under the name the social service uses.
 */
package com.netflix.games.social.network

typealias PresenceRequest = CompositeMetricsCollectorBuilder
