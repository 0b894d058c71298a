/*
 * Hosts AchievementsFragment, the achievements panel. The SDK opens it for the game and waits on
 * the session key until it closes; the menu opens it over itself. When opened with
 * isClosedIfBackToGame, the panel closes once no SDK screen is visible any more (the player went
 * back to the game), which ends the wait.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity.Companion.addNetflixActivitySessionKey
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity

class AchievementsActivity : SdkBaseActivity() {

    private var isClosedIfBackToGame = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        isClosedIfBackToGame = intent.getBooleanExtra(EXTRA_CLOSE_IF_BACK_TO_GAME, false)
        // A recreated activity keeps the fragment the system restored.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, AchievementsFragment.newInstance(), AchievementsFragment.TAG)
                .commit()
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        (supportFragmentManager.findFragmentByTag(AchievementsFragment.TAG) as? AchievementsFragment)
            ?.onNetworkChange()
    }

    override fun onStop() {
        super.onStop()
        // The count is read after this screen left it; a configuration change is no return to
        // the game.
        if (isClosedIfBackToGame && !isChangingConfigurations &&
            NetflixActivityStateManager.getNetflixActivityVisibilityCount() <= 0
        ) {
            finish()
        }
    }

    override fun getUiScreen(): AppView? = null

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.AchievementsActivity

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    companion object {
        private const val EXTRA_CLOSE_IF_BACK_TO_GAME = "isClosedIfBackToGame"

        /**
         * Opens the panel from any context (a new task); [result] is the session key the caller
         * waits on.
         */
        fun startAchievementsActivity(context: Context, isClosedIfBackToGame: Boolean, result: String) {
            val intent = Intent(context, AchievementsActivity::class.java)
                .putExtra(EXTRA_CLOSE_IF_BACK_TO_GAME, isClosedIfBackToGame)
                .addNetflixActivitySessionKey(result)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Opens the panel over the menu activity [parentContext], under session key [elementId]. */
        fun startAchievementsActivity(parentContext: Context, elementId: String) {
            val intent = Intent(parentContext, AchievementsActivity::class.java)
                .addNetflixActivitySessionKey(elementId)
            parentContext.startActivity(intent)
        }
    }
}
