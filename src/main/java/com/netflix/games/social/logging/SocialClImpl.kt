/*
 * Turns social UI interactions into logging events sent through a ClLogger, each followed by a
 * debug log line. Every player-related method needs the profile ucid to build the player's record
 * with toSocialDbRecord. A null ucid logs a warning and drops the event. Events carry the
 * gamePlaySessionId read at the moment of each call. Row impressions are filtered by player id in
 * a set held for the life of the instance, so each player's row is logged at most once per
 * instance.
 */
package com.netflix.games.social.logging

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.SocialActionSelected
import com.netflix.cl.model.event.discrete.game.SocialPlayerCardPresented
import com.netflix.cl.model.event.discrete.game.SocialPlayerRowPresented
import com.netflix.cl.model.game.GamePlayerList
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

class SocialClImpl private constructor(private val clLogger: ClLogger) : SocialLogger {

    /**
     * This is the only public constructor, so outside code always gets a DefaultClLogger. Only the
     * private constructor accepts another ClLogger.
     */
    constructor() : this(DefaultClLogger())

    // Row impressions are logged only once per player.
    private val loggedPlayerIds = mutableSetOf<String>()

    override fun logSocialPlayerCardPresented(
        profileUcid: String?,
        parentView: AppView,
        appView: AppView,
        socialPlayer: SocialPlayer
    ) {
        // Without the ucid the player's record cannot be built, so the event is skipped rather
        // than sent without a record.
        if (profileUcid == null) {
            Log.w(TAG, "logSocialPlayerCardPresented: profileUcid is null")
            return
        }
        val socialDbRecord = socialPlayer.toSocialDbRecord(profileUcid)
        // The session id is read on each call, so the event belongs to the session that is current
        // when the card is shown.
        val sessionId = NetflixPlatformProvider.gamePlaySessionId
        val event = SocialPlayerCardPresented(
            sessionId,
            parentView,
            socialDbRecord,
            appView,
            null,
            null
        )
        clLogger.logEvent(event)
        Log.d(
            TAG,
            "logSocialPlayerCardPresented() called with: profileUcid = $profileUcid, parentView = $parentView, socialPlayerCardPresented = $socialPlayer, appView = $appView"
        )
    }

    override fun logSocialActionSelected(
        profileUcid: String?,
        parentView: AppView?,
        appView: AppView,
        socialPlayer: SocialPlayer,
        action: SocialAction,
    ) {
        if (profileUcid == null) {
            Log.w(TAG, "logSocialActionSelected: profileUcid is null")
            return
        }
        val socialDbRecord = socialPlayer.toSocialDbRecord(profileUcid)
        // The when covers every SocialAction, so adding an action forces a choice here.
        // INVITE_SENT maps to null, which leads to a warning and no event.
        val commandValue = when (action) {
            SocialAction.BLOCK -> CommandValue.BlockPlayerCommand
            SocialAction.UNBLOCK -> CommandValue.UnblockPlayerCommand
            SocialAction.INVITE -> CommandValue.SendFriendRequestCommand
            SocialAction.ACCEPT_INVITE -> CommandValue.AcceptFriendRequestCommand
            SocialAction.DECLINE_INVITE -> CommandValue.DeclineFriendRequestCommand
            SocialAction.REPORT -> CommandValue.ReportPlayerCommand
            SocialAction.REMOVE_FRIEND -> CommandValue.RemoveFriendCommand
            SocialAction.INVITE_SENT -> null
        }
        if (commandValue != null) {
            val sessionId = NetflixPlatformProvider.gamePlaySessionId
            val event = SocialActionSelected(
                sessionId,
                socialDbRecord,
                appView,
                parentView,
                commandValue,
                null
            )
            clLogger.logEvent(event)
            Log.d(
                TAG,
                "logSocialActionSelected() called with: profileUcid = $profileUcid, parentView = $parentView, socialsPlayer = $socialPlayer, command = $commandValue, "
            )
        } else {
            Log.w(TAG, "logSocialActionSelected: command value for social action ($action) is missing")
        }
    }

    /**
     * A cancel is logged as a SocialActionSelected carrying CancelCommand, not as a separate event
     * type. Unlike logSocialActionSelected, parentView here is non-null.
     */
    override fun logSocialActionSelectedCancelled(
        profileUcid: String?,
        parentView: AppView,
        appView: AppView,
        socialPlayer: SocialPlayer
    ) {
        if (profileUcid == null) {
            Log.w(TAG, "logSocialActionSelectedCancelled: profileUcid is null")
            return
        }
        val socialDbRecord = socialPlayer.toSocialDbRecord(profileUcid)
        val sessionId = NetflixPlatformProvider.gamePlaySessionId
        val event = SocialActionSelected(
            sessionId,
            socialDbRecord,
            appView,
            parentView,
            CommandValue.CancelCommand,
            null
        )
        clLogger.logEvent(event)
        Log.d(
            TAG,
            "logSocialActionSelectedCancelled() called with: profileUcid = $profileUcid, parentView = $parentView, socialsPlayer = $socialPlayer, "
        )
    }

    /**
     * A dismissal is logged as a SocialActionSelected carrying CloseCommand, the same shape as a
     * cancel. Only the command tells the two apart.
     */
    override fun logSocialActionSelectedDismissed(
        profileUcid: String?,
        parentView: AppView,
        appView: AppView,
        socialPlayer: SocialPlayer
    ) {
        if (profileUcid == null) {
            Log.w(TAG, "logSocialActionSelectedDismissed: profileUcid is null")
            return
        }
        val socialDbRecord = socialPlayer.toSocialDbRecord(profileUcid)
        val sessionId = NetflixPlatformProvider.gamePlaySessionId
        val event = SocialActionSelected(
            sessionId,
            socialDbRecord,
            appView,
            parentView,
            CommandValue.CloseCommand,
            null
        )
        clLogger.logEvent(event)
        Log.d(
            TAG,
            "logSocialActionSelectedClosed() called with: profileUcid = $profileUcid, parentView = $parentView, socialsPlayer = $socialPlayer, "
        )
    }

    /**
     * This method needs no ucid or player, so it is never skipped. It logs a SelectCommand for the
     * given view, with parentView possibly null.
     */
    override fun logSelectedEvent(parentView: AppView?, view: AppView) {
        val event = Selected(
            view,
            parentView,
            CommandValue.SelectCommand,
            null
        )
        clLogger.logEvent(event)
        Log.d(TAG, "logSelectedEvent() called with: view = $view, ")
    }

    override fun logSocialPlayerRowPresented(
        profileUcid: String?,
        view: AppView,
        playerList: GamePlayerList,
        row: Int,
        socialPlayer: SocialPlayer
    ) {
        if (profileUcid == null) {
            Log.w(TAG, "logSocialPlayerRowPresented: profileUcid is null")
            return
        }

        // add returns false for a player id already in the set, so a repeat call for that player
        // returns here. The null-ucid check runs first, so a skipped call does not mark the
        // player. The set is keyed by player id alone and never shrinks. For example, player A
        // shown at row 0 and later at row 5, even in another view or list, is logged only for row
        // 0.
        if (!loggedPlayerIds.add(socialPlayer.playerId())) {
            return
        }

        val socialDbRecord = socialPlayer.toSocialDbRecord(profileUcid)
        val sessionId = NetflixPlatformProvider.gamePlaySessionId
        val event = SocialPlayerRowPresented(
            sessionId,
            playerList,
            row.toDouble(),
            socialDbRecord,
            view,
            null,
            null
        )
        clLogger.logEvent(event)
        Log.d(
            TAG,
            "logSocialPlayerRowPresented() called with: profileUcid = $profileUcid, view = $view, row = $row, socialsPlayer = $socialPlayer, "
        )
    }

    companion object {
        private const val TAG = "SocialClImpl"
    }
}
