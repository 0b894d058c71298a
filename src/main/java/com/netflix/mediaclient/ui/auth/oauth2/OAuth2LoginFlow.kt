/*
 * Produces the OAuth login URL by first waiting, within a time limit, for the platform's user
 * agent, then sending a login URL request built from that agent's request context. execute runs
 * this on the IO dispatcher and returns a Result holding either an error status or OK with the
 * URL.
 */
package com.netflix.mediaclient.ui.auth.oauth2

import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.login.LoginUrlRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Fetch the OAuth login url and return it.
 */
class OAuth2LoginFlow(
    val clLogger: ClLogger = DefaultClLogger()) {

    private var userAgent: UserAgent? = null

    data class Result(
        val statusCode: StatusCode,
        val loginUrl: String? = null)

    // Waits for the user agent to become ready; gives null on timeout and caches the outcome.
    private suspend fun waitForUserAgent(): UserAgent? {
        /**
         * Only a non-null agent returns early here, so after a timeout has stored null, the next
         * call registers a new listener and waits again.
         */
        userAgent?.let { return it }

        val perform = try {
            withTimeout(AGENT_TIMEOUT) {
                // Suspends until the platform reports the ready agent; a reported value that is
                // not a UserAgent resumes with null.
                suspendCancellableCoroutine<UserAgent?> { cont ->
                    NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java, AgentReadyListener { agent ->
                        cont.resume(agent as? UserAgent)
                    })
                }
            }
        } catch (ex: TimeoutCancellationException) {
            null
        }.also { userAgent = it }

        return perform
    }

    suspend fun execute() = withContext(Dispatchers.IO) {
        // Ensure platform is created first
        val agent = waitForUserAgent() ?: return@withContext Result(StatusCode.NGP_PLATFORM_NOT_CREATED)
        val loginUrlRequest = LoginUrlRequest(agent.getRequestContext(), clLogger)
        val urlResponse = loginUrlRequest.fetch()
        // A failed fetch passes its own status code back with no URL.
        if (urlResponse.statusCode.isError) {
            return@withContext Result(urlResponse.statusCode)
        }

        val loginUrl = urlResponse.loginUrl
        Log.d(TAG, "OAuth login url received")
        return@withContext Result(StatusCode.OK, loginUrl)
    }

    companion object {
        private const val TAG = "nf_OAuth2LoginFlow"

        /**
         * withTimeout reads this as milliseconds, so the wait lasts 10 seconds.
         */
        private const val AGENT_TIMEOUT: Long = 10_000
    }
}
