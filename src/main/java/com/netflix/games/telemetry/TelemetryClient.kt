/*
 * The telemetry API under the name the social service uses.
 */
package com.netflix.games.telemetry

typealias TelemetryClient = com.netflix.games.performance.telemetry.TelemetryApi
