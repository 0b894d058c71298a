/*
 * Hosts the in-game menu. startMenuSettingsActivity opens it for a MenuSettingType with the session
 * key the caller waits on; the screen's end resumes that caller. Network changes go to the hosted
 * menu fragment (a MenuActivityCallbacks).
 */
package com.netflix.mediaclient.ui.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity.Companion.addNetflixActivitySessionKey
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragment

class MenuActivity : SdkBaseActivity() {

    /** The variant asked for; a missing extra falls back to the post-play home. */
    private val menuSettingType: MenuSettingType
        get() = intent.getSerializableExtra(EXTRA_TYPE) as? MenuSettingType
            ?: MenuSettingType.DISCOVERY_HOME_POST_PLAY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        if (intent.getBooleanExtra(EXTRA_CHROMELESS, false)) {
            // Opened over the game without an activity of the game behind it: no enter animation.
            overridePendingTransition(0, 0)
        }
        // A recreated activity keeps the fragment the system restored.
        if (savedInstanceState == null) {
            val fragment = newMenuFragment(menuSettingType)
            if (fragment == null) {
                Log.w(TAG, "No menu screen for $menuSettingType")
                return
            }
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, FRAGMENT_TAG)
                .commit()
        }
    }

    /** The menu fragment that shows [type]: every variant is a discovery menu screen. */
    private fun newMenuFragment(type: MenuSettingType): Fragment? = DiscoveryMenuFragment.newInstance(type)

    private val menuCallbacks: MenuActivityCallbacks?
        get() = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? MenuActivityCallbacks

    override fun onNetworkChange() {
        menuCallbacks?.onNetworkChange()
    }

    override fun getUiScreen(): AppView = AppView.netflixGameMenu

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.MenuActivity

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    companion object {
        private const val TAG = "MenuActivity"
        private const val FRAGMENT_TAG = "menu"
        private const val EXTRA_TYPE = "MenuSettingType"
        private const val EXTRA_CHROMELESS = "isShownAsChromelessActivity"

        /**
         * Opens the menu variant [type]. [isShownAsChromelessActivity] is true when [context] is not
         * an activity of the game (the menu then starts its own task); [result] is the session key
         * the caller waits on.
         */
        fun startMenuSettingsActivity(
            context: Context,
            type: MenuSettingType,
            isShownAsChromelessActivity: Boolean,
            result: String,
        ) {
            val intent = Intent(context, MenuActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_CHROMELESS, isShownAsChromelessActivity)
                .addNetflixActivitySessionKey(result)
            if (isShownAsChromelessActivity || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** Opens the post-play menu from the menu button (through the player gate). */
        fun startMenuSettingsActivity(context: Context, netflixActivitySessionKey: String) {
            startMenuSettingsActivity(
                context = context,
                type = MenuSettingType.DISCOVERY_HOME_POST_PLAY,
                isShownAsChromelessActivity = context !is Activity,
                result = netflixActivitySessionKey,
            )
        }
    }
}
