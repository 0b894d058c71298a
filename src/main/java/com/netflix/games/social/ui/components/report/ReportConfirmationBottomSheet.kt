/*
 * Shows the report bottom sheet for a player once the report state leaves idle, and turns a
 * dismissal or a content-driven unblock into close events. The composable takes the loaded player,
 * looks up that player's ban states and wraps the lookup in updated state so the sheet and its
 * content read the latest value.
 */
package com.netflix.games.social.ui.components.report

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.netflix.cl.model.AppView
import com.netflix.games.social.SocialToasts
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.AsyncState
import com.netflix.games.social.ui.components.report.content.ReportBottomSheetContent
import com.netflix.games.social.ui.events.report.ReportClEvent
import com.netflix.games.social.ui.events.report.ReportUiEvent
import com.netflix.games.social.ui.models.ReportedPlayer
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ReportConfirmationBottomSheet(
    showReportBottomSheet: Pair<AppView, AsyncState<ReportedPlayer>>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    bans: ImmutableMap<String, ImmutableMap<SocialAction, AsyncState<Unit>>>,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    toastManager: SocialToasts.ToastManager? = null
) {
    // The view is the screen the sheet was opened from and is later sent as the trigger view in
    // the dismissal analytics event.
    val (view, metric) = showReportBottomSheet

    // Nothing is shown while the state is idle
    if (metric is AsyncState.Idle) {
        return
    }

    // Any non-idle state other than Loaded leaves the player null, so the sheet still opens but
    // the ban lookup and the dismissal analytics are skipped.
    val reportedPlayer = if (metric is AsyncState.Loaded) metric.data else null
    // Null when no player is loaded or bans has no entry for that playerId; rememberUpdatedState
    // keeps one State across recompositions, so reads of value inside the callbacks see the newest
    // lookup.
    val banList = rememberUpdatedState(newValue = reportedPlayer?.playerId?.let { bans[it] })
    val sheetState = rememberReportSheetState(banList)

    ReportBottomSheet(
        banList.value,
        sheetState = sheetState,
        onDismiss = {
            onReportSheetDismissed(reportedPlayer, uiEventHandler, clEventHandler, view)
        },
        modifier = modifier,
        bottomSheetContent = {
            ReportBottomSheetContent(
                showReportBottomSheet = showReportBottomSheet,
                reportedPlayer = banList.value,
                uiEventHandler = uiEventHandler,
                clEventHandler = clEventHandler,
                unblockPlayer = { limitList, reportedPlayer ->
                    hideSheetAndSend(sheetState, coroutineScope, uiEventHandler, limitList, reportedPlayer)
                },
                toastManager = toastManager
            )
        }
    )
}

/**
 * Used by the content's unblock callback: the close event is sent from the block handed to
 * hideSheet, with both arguments passed through unchanged.
 */
private fun hideSheetAndSend(
    scrollState: SheetState,
    coroutineScope: CoroutineScope,
    uiEventHandler: UiEventHandler,
    shouldShow: Boolean,
    unblockAllPlayers: ReportUiEvent?
) {
    hideSheet(sheetState = scrollState, coroutineScope = coroutineScope) {
        sendCloseSheet(uiEventHandler, shouldShow, unblockAllPlayers)
    }
}

private fun sendCloseSheet(
    uiEventHandler: UiEventHandler,
    shouldShow: Boolean,
    unblockAllPlayers: ReportUiEvent?
) {
    uiEventHandler.onUiEvent(
        ReportUiEvent.CloseSheet(
            shouldShow = shouldShow,
            analyticsData = unblockAllPlayers
        )
    )
}

private fun onReportSheetDismissed(
    reportedPlayer: ReportedPlayer?,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    view: AppView
) {
    // The analytics event needs a player, so it is only sent for a Loaded state; the close event
    // below is sent either way.
    if (reportedPlayer != null) {
        clEventHandler.onClEvent(
            ReportClEvent.SheetDismissed(
                reportedPlayer = reportedPlayer,
                triggerUiView = view,
                target = AppView.reportPlayer
            )
        )
    }

    // Unlike the unblock path, a plain dismissal always sends shouldShow as true.
    uiEventHandler.onUiEvent(ReportUiEvent.CloseSheet(shouldShow = true))
}
