/*
 * Produces the OAuth login URL by first waiting, within a time limit, for the platform's user
 * agent, then sending a login URL request built from that agent's request context. execute runs
 * this on the IO dispatcher and returns a Result holding either an error status or OK with the
 * URL. When the sign-in page returns, onLoginPageReturn checks that the return carries the state
 * of the page this flow opened and has the user agent exchange the page's code for the account.
 */
package com.netflix.mediaclient.ui.auth.oauth2

import android.net.Uri
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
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

    /** The sign-in page execute handed out last. */
    private var loginUrl: String? = null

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
        this@OAuth2LoginFlow.loginUrl = loginUrl
        Log.d(TAG, "OAuth login url received")
        return@withContext Result(StatusCode.OK, loginUrl)
    }

    /**
     * The sign-in page came back to returnUrl: a return without a code, or whose state is not the
     * one of the page execute handed out, is refused (UNKNOWN); otherwise the user agent signs in
     * with the code, for the flow that page belonged to, and its status comes back.
     */
    suspend fun onLoginPageReturn(returnUrl: String) = withContext(Dispatchers.IO) {
        val page = loginUrl?.let(Uri::parse)
        val back = Uri.parse(returnUrl)
        val flow = page?.getQueryParameter("flow")
        val code = back.getQueryParameter("code")
        if (flow == null || code == null || back.getQueryParameter("state") != page.getQueryParameter("state")) {
            Log.w(TAG, "sign-in page return refused: not the state of the page opened")
            return@withContext Result(StatusCode.UNKNOWN)
        }
        val agent = waitForUserAgent() ?: return@withContext Result(StatusCode.NGP_PLATFORM_NOT_CREATED)
        Result(agent.loginUser(LoginParams.OAuth2Params(flow, code)).status.statusCode)
    }

    companion object {
        private const val TAG = "nf_OAuth2LoginFlow"

        /**
         * withTimeout reads this as milliseconds, so the wait lasts 10 seconds.
         */
        private const val AGENT_TIMEOUT: Long = 10_000
    }
}
