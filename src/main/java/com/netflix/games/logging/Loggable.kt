/*
 * A service that logs under its own tag with the logger it was given.
 */
package com.netflix.games.logging

interface Loggable {
    val logger: Logger
    val logTag: String
}
