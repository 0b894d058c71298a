/*
 * The platform's game agent (registry name "GameAgent"). The game's catalogue id comes from the
 * host app's <application> meta-data com.netflix.nfgsdk.GAME_ID and its title from the app's
 * label. Sign-up is offered while the game's trial is active (ConfigurationAgent); guests may be
 * registered; the player is in the game, so it counts as played.
 */
package com.netflix.mediaclient.service.config

import android.content.pm.PackageManager
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.BaseAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus

class GameAgentImpl(
    clientContext: PlatformClientContext,
    capabilities: List<String>,
    clLogger: ClLogger,
) : BaseAgent(clientContext, capabilities, clLogger), GameAgent {

    override fun getAgentName(): String = "GameAgent"

    override fun doInit() = initCompleted(CommonStatus.OK)

    override fun getCurrentGame(): GameAgent.CurrentGame? {
        val context = clientContext.getContext()
        val info = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        val gameId = info.metaData?.get(META_DATA_GAME_ID)?.toString()?.toIntOrNull() ?: return null
        return GameAgent.CurrentGame(gameId, context.packageManager.getApplicationLabel(info).toString())
    }

    override fun hasPlayedGame(): Boolean = true

    override fun isRegisteredGuestModeEnabled(): Boolean = true

    override fun isSignUpEnabled(): Boolean =
        getAgentRegistry().get(ConfigurationAgent::class.java)?.getGameTrialStatus() == NGP_GameTrialStatus.ACTIVE

    companion object {
        const val META_DATA_GAME_ID = "com.netflix.nfgsdk.GAME_ID"
    }
}
