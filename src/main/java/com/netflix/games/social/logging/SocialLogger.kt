/*
 * The social screens' client logging: player cards and rows shown, social actions chosen,
 * cancelled or dismissed, and views selected.
 */
package com.netflix.games.social.logging

import com.netflix.cl.model.AppView
import com.netflix.cl.model.game.GamePlayerList
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.models.SocialPlayer

/**
 * Declares the client-logging calls the social screens make when a player card or row is shown, an
 * action is chosen, cancelled or dismissed, or a view is selected. Every call takes the screen's
 * AppView, and most take a player. profileUcid may be null in all of them, and only
 * logSocialActionSelected and logSelectedEvent accept a null parent view.
 */
interface SocialLogger {
    fun logSocialPlayerCardPresented(profileUcid: String?, parentView: AppView, appView: AppView, socialPlayer: SocialPlayer)

    fun logSocialActionSelected(profileUcid: String?, parentView: AppView?, appView: AppView, socialPlayer: SocialPlayer, action: SocialAction)

    fun logSocialActionSelectedCancelled(profileUcid: String?, parentView: AppView, appView: AppView, socialPlayer: SocialPlayer)

    fun logSocialActionSelectedDismissed(profileUcid: String?, parentView: AppView, appView: AppView, socialPlayer: SocialPlayer)

    fun logSelectedEvent(parentView: AppView?, view: AppView)

    fun logSocialPlayerRowPresented(profileUcid: String?, view: AppView, playerList: GamePlayerList, row: Int, socialPlayer: SocialPlayer)
}
