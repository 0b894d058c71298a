/*
 * What the social service reaches through the user agent: the agent's GraphQL client, and the
 * in-game social panels (player actions, block, report) opened in the agent's client context.
 */
package com.netflix.games.social

import android.content.Context
import com.netflix.games.logging.Loggable
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphClient

internal fun UserAgent.networkSession(): GraphClient = getApiClient()

internal fun UserAgent.sdkServices(): SdkServices = SdkServices(getPlatformClientContext().getContext())

internal fun Loggable.logError(message: String) {
    Log.e(logTag, message)
}

internal class SdkServices(private val context: Context) {
    fun socialPanels() = SocialPanels(context)
}

internal class SocialPanels(private val context: Context) {
    fun showSocialPlayerPanel(playerId: String) = createMetrics.CompositeMetrics.set(context, playerId, true)

    fun showBlockPlayerPanel(playerId: String) = createMetrics.CompositeMetrics.diff(context, playerId)

    fun showReportPlayerPanel(playerId: String) = createMetrics.CompositeMetrics.CompositeMetrics(context, playerId)
}
