/*
 * One row of the per-profile social store: another player as the signed-in player (profileUcid)
 * knows them, with the relationship, the notification owed and the last known presence.
 */
package com.netflix.games.social.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.network.FriendEntry
import com.netflix.games.social.ui.models.SocialPlayer

@Entity(tableName = "social_player_table", primaryKeys = ["profile_ucid", "ucid"])
data class SocialPlayerEntry(
    @ColumnInfo(name = "profile_ucid") val profileUcid: String,
    @ColumnInfo(name = "ucid") val ucid: String,
    @ColumnInfo(name = "handle") val handle: String?,
    @ColumnInfo(name = "relationship") val relationship: SocialRelationship,
    @ColumnInfo(name = "notification_state") val notificationState: SocialNotificationState,
    @ColumnInfo(name = "presence") val presence: PresenceStatus,
    @ColumnInfo(name = "presence_timestamp") val presenceLatestTimestamp: Long?,
    @ColumnInfo(name = "presence_app_id") val presenceAppId: Int?,
) {
    /** The entry with no relationship, nothing to notify and no presence. */
    fun scrubToDefault(): SocialPlayerEntry = copy(
        relationship = SocialRelationship.NONE,
        notificationState = SocialNotificationState.NONE,
        presence = PresenceStatus.OFFLINE,
        presenceLatestTimestamp = null,
        presenceAppId = null,
    )

    fun toSocialPlayer() = SocialPlayer(ucid, handle, relationship, presence)

    companion object {
        /** The server's view of the player, keeping the stored handle when the server sends none. */
        fun fuseDbAndServerData(
            friendEntry: FriendEntry,
            existingEntry: SocialPlayerEntry?,
            notificationState: SocialNotificationState,
        ) = SocialPlayerEntry(
            profileUcid = friendEntry.profileUcid,
            ucid = friendEntry.entryUcid,
            handle = friendEntry.handle ?: existingEntry?.handle,
            relationship = friendEntry.relationship,
            notificationState = notificationState,
            presence = friendEntry.presence,
            presenceLatestTimestamp = friendEntry.presenceLatestTimestamp ?: existingEntry?.presenceLatestTimestamp,
            presenceAppId = friendEntry.presenceAppId,
        )
    }
}
