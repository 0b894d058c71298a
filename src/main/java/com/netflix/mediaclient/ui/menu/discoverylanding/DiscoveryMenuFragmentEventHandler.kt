/*
 * What the discovery screens report to their fragment: menu actions, taps and impressions of the
 * catalogue's games, paging requests, the play/resume button and the guest upsell choices.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.Context

fun interface DiscoveryMenuFragmentEventHandler {
    fun handleEvent(event: Event)

    sealed class Event {
        data object OpenGameHandle : Event()
        data object OpenProfileSelector : Event()
        data object OpenAccountSetting : Event()
        data object OpenCommunityGuidelines : Event()
        data object OpenHelp : Event()
        data object OpenSignOut : Event()
        data object OpenAchievements : Event()
        data object OpenFriends : Event()
        data object OpenOnlineVisibility : Event()
        data object OpenBlockedPlayers : Event()

        /** [game] was tapped; [context] starts its detail page. */
        class EntityClicked(val game: DiscoveryGame, val context: Context) : Event()

        /** [game] was shown on screen. */
        data class EntityImpression(val game: DiscoveryGame) : Event()

        /** More games are asked for after the page whose request id is [data]. */
        data class FetchMoreGamesForSection(val data: String) : Event()

        /** More sections are asked for after the page whose request id is [data]. */
        data class FetchMoreSection(val data: String) : Event()

        /** The play/resume button, in its full ([expanded]) or minimized form, was tapped. */
        data class OpenContinueToPlay(val expanded: Boolean) : Event()

        data object OpenContinueToPlayImpression : Event()
        data object UpsellRegister : Event()
        data object UpsellSignIn : Event()
        data object UpsellSignUp : Event()
    }
}
