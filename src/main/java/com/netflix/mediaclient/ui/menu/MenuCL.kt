/*
 * Client logging of the in-game menu: the taps on its rows and the errors met while loading its
 * data, each logged as a discrete event carrying the game play session id.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import org.json.JSONObject

class MenuCL(private val gamePlaySessionId: String?) {

    /** A tap on a menu row, named by [item]. */
    private class MenuItemTapped(private val item: String, private val gameSessionId: String?) : DiscreteEvent() {
        init {
            addContextType("game.MenuItemTapped")
        }

        override fun toJSONObject(): JSONObject = super.toJSONObject()
            .put("item", item)
            .putOpt("gameSessionId", gameSessionId)
    }

    private fun logTap(item: String) = Logger.logEvent(MenuItemTapped(item, gamePlaySessionId))

    fun logAchievementsTapped() = logTap("achievements")

    fun logFriendsListTapped() = logTap("friendsList")

    fun logGuestSignInButtonClicked() = logTap("guestSignIn")

    fun logGuestStartMembershipButtonClicked() = logTap("guestStartMembership")

    /** An error while loading the menu's data, with the SDK's error [code]. */
    fun logErrorOccurred(message: String, code: Int) {
        Logger.logEvent(
            ErrorOccurred(
                null, null, ErrorType.network,
                ErrorDetails(code.toString(), message, false, null, null),
                gamePlaySessionId, null,
            )
        )
    }
}
