/*
 * Hosts one in-game social panel (player actions, block or report) for the player whose user id
 * createMetrics put in the intent. The social screen and the user id are read once in onCreate,
 * for the social web view that draws the panel. Closing the panel ends the UI flow.
 */
package com.netflix.games.social

import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.bridge.SocialScreen
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity

class InGameSocialActivity : SdkBaseActivity() {

    /** The panel to show; null when the intent names no known screen. */
    var screen: SocialScreen? = null
        private set

    /** The player the panel is about. */
    var userId: String? = null
        private set

    /** True when the panel was opened over the game rather than from the menu. */
    var embedded: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val label = intent.getStringExtra(EXTRA_SCREEN)
        screen = SocialScreen.values().firstOrNull { it.label == label }
        userId = intent.getStringExtra(EXTRA_USER_ID)
        embedded = intent.getBooleanExtra(EXTRA_EMBEDDED, false)
    }

    override fun getUiScreen(): AppView? =
        if (screen == SocialScreen.REPORT_PLAYER_SHEET) AppView.reportPlayer else null

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.InGameSocialActivity

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    companion object {
        const val EXTRA_SCREEN = "socialScreen"
        const val EXTRA_USER_ID = "userId"
        const val EXTRA_EMBEDDED = "embedded"
    }
}
