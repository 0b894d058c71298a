/*
 * The example game's social screens' part, through the SDK's social repository, after
 * GamePlay.social: Ann lists her connections, invites Ben and withdraws the invite, hides her
 * online presence and shows it again, mutes Ben and unmutes him, and looks up players by handle
 * (one unknown). Then, through the social UI agent, she hides her game presence and shows it again.
 */
package com.example.hostgame

import com.netflix.games.social.db.SocialAction as ActionType
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.SocialAction
import com.netflix.games.social.ui.data.SocialSupportImpl
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.data.type.Closed

object SocialAgentPlay {
    fun run() {
        val repo = SocialRepoProvider.provideRepo()
        println("[host game] connections: " + onSdk { repo.fetchConnections() }.let { r -> r.data?.joinToString { "${it.handle} ${it.presence}" } ?: "error ${r.error?.code}" })
        println("[host game] invite Ben -> " + (onSdk { repo.sendRequest("ben") }.error?.code ?: "sent"))
        println("[host game] outgoing requests: " + onSdk { repo.fetchOutgoingRequests() }.data?.joinToString { it.handle.toString() })
        println("[host game] withdraw the invite -> " + (onSdk { repo.cancelRequest("ben") }.error?.code ?: "done"))
        println("[host game] hide online presence -> " + (onSdk { repo.updateOnlineVisibility(OnlineVisibilitySetting.ONLY_YOU) }.error?.code ?: "done"))
        println("[host game] online presence seen by: " + onSdk { repo.fetchOnlineVisibility() }.data)
        onSdk { repo.updateOnlineVisibility(OnlineVisibilitySetting.ONLY_FRIENDS) }
        println("[host game] mute Ben -> " + (onSdk { repo.mutePlayer("ben") }.error?.code ?: "done"))
        println("[host game] muted: " + onSdk { repo.fetchMutedPlayers() }.data?.joinToString { it.handle.toString() })
        println("[host game] unmute Ben -> " + (onSdk { repo.performAction(SocialAction(ActionType.UNBLOCK, "ben")) }.error?.code ?: "done"))
        println("[host game] find Ben#2 -> " + onSdk { repo.findPlayer("Ben#2") }.data?.ucid)
        println("[host game] find Nobody#0 -> error " + onSdk { repo.findPlayer("Nobody#0") }.error?.code)
        val agent = checkNotNull(checkNotNull(NetflixPlatformProvider.netflixPlatformProperty).getAgentManager().get(SocialSupportImpl::class.java))
        println("[host game] social agent: connected ${agent.isConnected}, game presence seen by ${agent.gamePresence}")
        println("[host game] hide game presence -> " + (onSdk { agent.updateGamePresence(Closed.YOU) }.error?.code ?: "done") + ", seen by ${agent.gamePresence}")
        onSdk { agent.updateGamePresence(Closed.FRIENDS) }
    }
}
