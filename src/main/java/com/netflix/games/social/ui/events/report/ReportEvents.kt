/*
 * What the report sheet tells its screen: ReportEvent for what the player did (send the report, the
 * report went through, cancelled), ReportClEvent for the client-logging events of the sheet
 * (shown, dismissed, an action or cancel tapped), each with the player, the screen the sheet was
 * opened from and the sheet's own view.
 */
package com.netflix.games.social.ui.events.report

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.models.PlayerReport
import com.netflix.games.social.ui.models.ReportablePlayer
import com.netflix.mediaclient.ui.common.compose.ClEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent

sealed class ReportEvent : UiEvent {
    data class SubmitReport(val report: PlayerReport) : ReportEvent()
    data class ActionSucceeded(val playerId: String, val action: SocialAction) : ReportEvent()
    data class Cancelled(val playerId: String) : ReportEvent()
}

sealed class ReportClEvent : ClEvent {
    abstract val reportedPlayer: ReportablePlayer
    abstract val triggerUiView: AppView
    abstract val target: AppView

    data class SheetShown(
        override val reportedPlayer: ReportablePlayer,
        override val triggerUiView: AppView,
        override val target: AppView,
    ) : ReportClEvent()

    data class SheetDismissed(
        override val reportedPlayer: ReportablePlayer,
        override val triggerUiView: AppView,
        override val target: AppView,
    ) : ReportClEvent()

    data class ActionClicked(
        override val reportedPlayer: ReportablePlayer,
        val action: SocialAction,
        override val triggerUiView: AppView,
        override val target: AppView,
    ) : ReportClEvent()

    data class CancelClicked(
        override val reportedPlayer: ReportablePlayer,
        override val triggerUiView: AppView,
        override val target: AppView,
    ) : ReportClEvent()
}
