/*
 * Holds the single process-wide platform, created lazily through NetflixPlatformFactory under this
 * object's lock. Callers reach agents through registerAgentReadyListener, or by suspending in
 * waitForAgent, which turns the ready or failed callback into a returned agent or null. Both paths
 * fail at once while no platform exists, so getOrCreateNetflixPlatform must run first.
 */
package com.netflix.mediaclient.service

import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.session.SessionManager

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

object NetflixPlatformProvider {

    private var netflixPlatform: NetflixPlatformImpl? = null

    val netflixPlatformProperty: NetflixPlatformImpl?
        get() = netflixPlatform

    /** The same as netflixPlatformProperty, for the callers that use the call form. */
    @JvmName("netflixPlatformPropertyCall")
    fun getNetflixPlatformProperty(): NetflixPlatformImpl? = netflixPlatform

    /** The same as getGamePlaySessionId(), for the callers that use the property form. */
    @get:JvmName("gamePlaySessionIdProperty")
    val gamePlaySessionId: String?
        get() = getGamePlaySessionId()

    @Synchronized
    fun getOrCreateNetflixPlatform(
        clientContext: PlatformClientContext,
        clLogger: ClLogger = DefaultClLogger()
    ): NetflixPlatform {
        // The lock lets concurrent first calls create only one platform; once it exists, the
        // clientContext and clLogger of later calls are ignored.
        return netflixPlatform ?: createPlatform(clientContext,clLogger)
    }

    @Synchronized
    private fun createPlatform(
        clientContext: PlatformClientContext,
        clLogger: ClLogger
    ): NetflixPlatform {
         netflixPlatform =  NetflixPlatformFactory.createNetflixPlatform(clientContext, clLogger)
        return netflixPlatform!!
    }

    @Synchronized
    fun getNetflixPlatform(): NetflixPlatform? {
        return netflixPlatform
    }

    @Synchronized
    fun <T : Agent> registerAgentReadyListener(agentClass: Class<T>, listener: AgentReadyListener<in T>) {
        if (netflixPlatform != null) {
            netflixPlatform?.addAgentReadyListener(agentClass, listener)
        } else {
            // With no platform the listener fails synchronously on the caller's thread instead of
            // waiting for one.
            listener.onFailed()
        }
    }

    /**
     * Suspends until the agent [T] is ready or failed.
     */
    suspend fun <T : Agent> waitForAgent(
        agentClass: Class<T>
    ): T? = suspendCancellableCoroutine { cont ->
        registerAgentReadyListener(agentClass, object : AgentReadyListener<T> {
            override fun onReady(agent: T) {
                cont.resume(agent)
            }

            // Failure, including the no-platform case, resumes with null rather than throwing.
            override fun onFailed() {
                cont.resume(null)
            }
        })
    }

    fun getGamePlaySessionId(): String? {
        // Looks up the game play session id through the platform's registry
        netflixPlatform?.let { nflxGamesNetflixPlatform ->
            return nflxGamesNetflixPlatform.getRegistry()
                ?.get(SessionManager::class.java)
                ?.session
        }
        // Reached only when no platform has been created yet.
        return null
    }
}
