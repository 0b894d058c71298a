/*
 * An event the game logs: its name and its details (a JSON text).
 */
package com.netflix.games.performance.telemetry

open class InGameEvent(val name: String, val details: String)
