/*
 * Where the in-game menu button sits on an activity's screen, so that notification popups can keep
 * clear of it. mediaclient.ui.game.menubutton.GameMenuButtonManager implements it.
 */
package com.netflix.nfgsdk.internal.sdknotification.api

import android.app.Activity
import android.graphics.Rect

import com.netflix.games.player.access.Location

interface GameMenuButtonInfoProvider {
    fun getRectOnScreen(activity: Activity): Rect

    fun getLocation(activity: Activity): Location?
}
