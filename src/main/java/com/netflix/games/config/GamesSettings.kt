/*
 * Settings of the SDK's game services; here whether cloud save asks the server at all (when not,
 * slot ids come from the local table only).
 */
package com.netflix.games.config

class GamesSettings(private val remoteEnabled: Boolean = true) {
    fun isRemoteEnabled(): Boolean = remoteEnabled
}
