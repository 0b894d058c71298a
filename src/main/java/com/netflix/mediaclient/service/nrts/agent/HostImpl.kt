/*
 * What the channel needs from the platform, reached through the NrtsAgent: the Android context,
 * the user agent and the socket access token, which the WebsocketAccessToken mutation hands out.
 */
package com.netflix.mediaclient.service.nrts.agent

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.WebsocketAccessTokenMutation

class HostImpl(private val agent: NrtsAgent) {
    fun context(): Context = agent.getContext()

    fun userAgent(): UserAgent = checkNotNull(agent.getAgentRegistry().get(UserAgent::class.java)) {
        "the platform has no user agent"
    }

    /**
     * A new access token, or null when the server refused one. This build's MSL layer is a
     * plain-HTTP stand-in without a master token, so the mutation carries an empty one and the
     * server answers for the request's signed-in player.
     */
    suspend fun accessToken(): String? {
        val response = agent.getApiClient().mutate(WebsocketAccessTokenMutation(""))
        val token = response.data?.websocketAccessToken
        if (token?.credential == null) {
            Log.w("nf_nrts_host", "no websocket access token: ${token?.fragment?.state ?: response.errors}")
        }
        return token?.credential?.key
    }
}
