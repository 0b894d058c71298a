/*
 * The social store's consumer of the real-time channel's SOCIAL messages: each data message whose
 * recipient is the signed-in player becomes a relationship update (invite received, friend added
 * or removed, block added or removed) or a presence update of the player it names, so the store
 * and the game's event handlers follow the server without polling. Other messages are skipped.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialDatabaseEventsApi
import com.netflix.games.social.db.SocialRelationship
import com.netflix.mediaclient.service.nrts.model.NrtsEvent
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.FlowCollector

class SystemMetricsFlowCollector(
    private val database: SocialDatabaseEventsApi,
    private val userAgent: UserAgent,
) : FlowCollector<NrtsEvent> {
    override suspend fun emit(value: NrtsEvent) {
        val json = (value as? NrtsEvent.Data)?.payload?.json ?: return
        val me = userAgent.currentPlayerId ?: return
        val ucid = json.optString("ucid").ifEmpty { return }
        if (json.optString("recipient", me) != me) return
        val relationship = when (json.optString("type")) {
            "FRIEND_INVITE_RECEIVED" -> SocialRelationship.INCOMING_INVITE
            "FRIEND_ADDED" -> SocialRelationship.CONNECTED
            "FRIEND_REMOVED", "BLOCK_REMOVED" -> SocialRelationship.NONE
            "BLOCK_ADDED" -> SocialRelationship.BLOCKED
            "PRESENCE_UPDATED" -> {
                val presence = json.optJSONObject("presence") ?: return
                database.updateOnNrtsPresenceEvent(
                    me,
                    ucid,
                    if (presence.optString("state") == "ONLINE") PresenceStatus.ONLINE else PresenceStatus.OFFLINE,
                    value.updatedAt,
                    if (presence.isNull("gameId")) null else presence.optInt("gameId"),
                )
                return
            }
            else -> return
        }
        database.updateOnNrtsRelationEvent(me, ucid, relationship)
    }
}
