/*
 * Events a Compose screen sends to its view model: UiEvent is any of them, BaseUiEvent the ones
 * every screen shares (back, back to the game, retry, closing an error dialog), and
 * UiEventHandler the view model's receiver.
 */
package com.netflix.mediaclient.ui.common.compose

interface UiEvent

sealed class BaseUiEvent : UiEvent {
    object NavigationBack : BaseUiEvent()
    object BackToGame : BaseUiEvent()
    object RetryConnectivity : BaseUiEvent()
    /** uiEventOnClose: the event the screen's view model replays once the error is closed. */
    data class CloseErrorDialog(val uiEventOnClose: UiEvent?) : BaseUiEvent()
}

fun interface UiEventHandler {
    fun onUiEvent(uiEvent: UiEvent)
}
