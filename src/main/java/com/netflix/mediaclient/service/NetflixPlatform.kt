/*
 * Contract for the platform object: awaiting its status, reading version and session id,
 * refreshing or releasing it, and reaching its component registry. The second group holds the
 * names its callers use for the same things.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status

interface NetflixPlatform {
    suspend fun awaitStatus(): Status
    fun version(): String
    fun sessionId(): String
    fun refresh()
    fun release()
    fun isReady(): Boolean
    fun addBuilder(builder: UserAgentCallback)
    fun getRegistry(): ComponentRegistry

    fun initialize()

    suspend fun awaitInitialization(): Status = awaitStatus()

    fun requestUserAgent(callback: UserAgentCallback): Unit = addBuilder(callback)

    fun getAgentRegistry(): AgentRegistry = getRegistry()

    fun agents(): AgentRegistry = getRegistry()

    /** The client type the request headers name; null lets them name the SDK's default. */
    fun getClientType(): String? = null
}
