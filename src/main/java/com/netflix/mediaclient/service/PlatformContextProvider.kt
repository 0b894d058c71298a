/*
 * The running platform's client context as the SDK's web pages are told it: a URL parameter that
 * names the game's package and the SDK session.
 */
package com.netflix.mediaclient.service

import android.net.Uri

object PlatformContextProvider {
    class ClientContext(private val packageName: String, private val sessionId: Long) {
        /** "clientContext=<package>:<session id>", URL-encoded. */
        fun toUrlParam(): String = "clientContext=" + Uri.encode("$packageName:$sessionId")
    }

    /** The running platform's context, or null while no platform runs. */
    fun getPlatformClientContext(): ClientContext? =
        NetflixPlatformProvider.netflixPlatformProperty?.let { platform ->
            val context = platform.getAgentManager().get(com.netflix.mediaclient.service.user.UserAgent::class.java)
                ?.getPlatformClientContext() ?: return null
            ClientContext(context.getPackageName(), context.getSessionId())
        }
}
