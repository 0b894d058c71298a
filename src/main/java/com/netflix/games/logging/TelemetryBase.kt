/*
 * What a telemetry service carries for its own logging: the logger it was given and its tag.
 */
package com.netflix.games.logging

interface TelemetryBase {
    val sessionInfo: Logger
    val tag: String
}
