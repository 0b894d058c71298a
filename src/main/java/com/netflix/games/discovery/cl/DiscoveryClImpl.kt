/*
 * Turns discovery calls into event objects and sends them to the shared Logger.INSTANCE, while
 * errors go through a ClErrorLogger built on this instance's own ClLoggerImpl. Two pieces of
 * per-instance state suppress repeats: a set of tracking infos already logged as presented, which
 * clear empties, and a flag that lets the app view be logged once for the whole lifetime of the
 * instance. A game-details visit is logged as a navigation session with a nested level, both
 * closed at once, and is followed by a selection event.
 */
package com.netflix.games.discovery.cl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.CrossPlatformSharedMetadata
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClErrorLogger
import com.netflix.games.cl.ClLoggerImpl
import com.netflix.mediaclient.LogTag

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class DiscoveryClImpl : DiscoveryCl {
    /**
     * Membership depends on TrackingInfo equality, so two equal tracking infos count as one
     * presented item until clear runs.
     */
    private val seen: MutableSet<TrackingInfo> = mutableSetOf()
    private val clLogger = ClLoggerImpl()
    /**
     * Used only by logError; every other event goes directly to Logger.INSTANCE.
     */
    private val metrics = ClErrorLogger(clLogger)
    /**
     * Starts false and becomes true on the first logAppViewed call. Nothing in this class sets it
     * back, clear included.
     */
    private var appViewLogged = AtomicBoolean(false)

    /**
     * Logs an error for the game discrete event.
     *
     * @param action Message describing the error.
     */
    override fun logError(action: String, error: Throwable?) {
        // Every error is logged with the network type, whatever the throwable is. For example,
        // logError("fetch", null) records "GameDiscoveryNetworkError: fetch" with the detail
        // "Unknown", and a throwable whose message is null gives the same detail.
        metrics.logError(
            ErrorType.network,
            "GameDiscoveryNetworkError: $action",
            error?.message ?: "Unknown",
        )
    }

    /**
     * Logs a presented discrete event for the game, once per tracking info until [clear] is called.
     *
     * @param trackingInfo The information required to track the presented event.
     */
    override fun logPresented(trackingInfo: TrackingInfo) {
        // add returns false when the item is already in the set, so presenting the same tracking
        // info twice sends one event.
        if (seen.add(trackingInfo)) {
            val presentedEvent = Presented(
                AppView.boxArt,
                false,
                trackingInfo,
            )
            Logger.INSTANCE.logEvent(presentedEvent)
        }
    }

    /**
     * Generates a unique identifier using random UUID.
     *
     * @return A string representation of the generated UUID.
     */
    override fun generateId(): String = UUID.randomUUID().toString()

    /**
     * Logs cross-platform shared metadata.
     *
     * @param trackingInfo The tracking info of the event.
     * @param target The shared metadata value.
     */
    override fun logSharedMetadata(trackingInfo: TrackingInfo, target: String) {
        val crossPlatformEvent = CrossPlatformSharedMetadata(
            target,
            trackingInfo,
        )
        Logger.INSTANCE.logEvent(crossPlatformEvent)
    }

    /**
     * Logs a selected event that tracks when a user selects a boxArt.
     */
    override fun logSelected(trackingInfo: TrackingInfo) {
        // The view is always boxArt and the command is always SelectCommand; the caller chooses
        // only the tracking info.
        val selectedEvent = Selected(
            AppView.boxArt,
            null,
            CommandValue.SelectCommand,
            trackingInfo,
        )
        Logger.INSTANCE.logEvent(selectedEvent)
    }

    /**
     * Logs a selected event without tracking information.
     *
     * @param destinationView The view the selection is logged for.
     * @param action The command that was selected.
     */
    fun logSelected(destinationView: AppView, action: CommandValue) {
        // The event carries no tracking info, so the view and the command are the only context it
        // holds.
        val selectedEvent = Selected(
            destinationView,
            null,
            action,
            null,
        )
        Logger.INSTANCE.logEvent(selectedEvent)
    }

    /** Logs [command] taken on the button [view]: a selected event without tracking info. */
    fun logCommand(view: AppView, command: CommandValue) = logSelected(view, command)

    /** Logs [view] as presented, each time it is shown. */
    fun logImpression(view: AppView) {
        Logger.INSTANCE.logEvent(Presented(view, false, null))
    }

    /**
     * Logs the given AppView as presented, but only if no view has been logged by this method yet.
     *
     * @param commandView The AppView to be logged as presented.
     */
    fun logAppViewed(commandView: AppView) {
        if (!appViewLogged.get()) {
            // The flag is set before the event is sent, so any later call on this instance logs
            // nothing, even when it passes a different view.
            appViewLogged.set(true)
            val appViewEvent = Presented(
                commandView,
                false,
                null,
            )
            Logger.INSTANCE.logEvent(appViewEvent)
        }
    }

    /**
     * Logs the navigation to the game details view and the selection of the box art.
     *
     * @param trackingInfo The tracking information for the game.
     */
    override fun logGameDetails(trackingInfo: TrackingInfo) {
        // The outer Navigate session opens first so that the NavigationLevel session opened next
        // sits inside it.
        val sessionId = Logger.INSTANCE.startSession(
            Navigate(
                AppView.gameDetails,
                null,
                CommandValue.ViewGameDetailsCommand,
                trackingInfo,
            ),
        )
        val levelId = Logger.INSTANCE.startSession(
            NavigationLevel(
                AppView.gameDetails,
                trackingInfo,
            ),
        )
        // The inner level is ended before the outer session, the reverse of the order in which
        // they were started.
        Logger.INSTANCE.endSession(levelId)
        Logger.INSTANCE.endSession(sessionId)

        // After both sessions are closed, the box-art selection that led to the details view is
        // logged with the same tracking info.
        val cmdSelectedEvent = Selected(
            AppView.boxArt,
            null,
            CommandValue.ViewGameDetailsCommand,
            trackingInfo,
        )
        Logger.INSTANCE.logEvent(cmdSelectedEvent)
    }

    /**
     * Logs a button presentation event for the game.
     *
     * @param trackingInfo Tracking information required for preparing the event
     * @param isLaunch True if logging a launch button presentation, otherwise false
     * for install button.
     */
    fun logButtonPresented(trackingInfo: TrackingInfo, isLaunch: Boolean) {
        // true selects gameLaunchButton and false selects gameInstallButton.
        val commandView = if (isLaunch) AppView.gameLaunchButton else AppView.gameInstallButton
        // The box-art event is sent here on every call without checking seen, so the once-only
        // rule of logPresented does not apply.
        val cmdPresentedEvent = Presented(
            AppView.boxArt,
            false,
            trackingInfo,
        )
        Logger.INSTANCE.logEvent(cmdPresentedEvent)
        // The second event uses the same tracking info and only switches the view to the chosen
        // button.
        val buttonPresentedEvent = Presented(
            commandView,
            false,
            trackingInfo,
        )
        Logger.INSTANCE.logEvent(buttonPresentedEvent)
    }

    /**
     * Logs a new button selection event for the game.
     *
     * @param trackingInfo Tracking information necessary for preparing the event.
     * @param isLaunch True if logging a launch button selection, otherwise false
     * for install button.
     */
    fun logButtonSelected(trackingInfo: TrackingInfo, isLaunch: Boolean) {
        val commandView = if (isLaunch) AppView.gameLaunchButton else AppView.gameInstallButton
        // The view and the command are chosen by the same flag, so a launch view is always paired
        // with the launch command and an install view with the install command.
        val commandValue =
            if (isLaunch) CommandValue.GameLaunchCommand else CommandValue.GameInstallCommand
        val buttonSelectedEvent = Selected(
            commandView,
            null,
            commandValue,
            trackingInfo,
        )
        Logger.INSTANCE.logEvent(buttonSelectedEvent)
    }

    /**
     * Forgets which items were presented, so they are logged again by [logPresented].
     */
    override fun clear() {
        // Only the presented set is emptied; appViewLogged keeps its value, so logAppViewed stays
        // silent after the first view.
        seen.clear()
    }

    companion object : LogTag("DiscoveryClImpl")
}
