/*
 * Counts started NetflixActivity instances through the start and stop callbacks that
 * NetflixActivity sends. When the count drops to zero, it records the screen that was left.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import com.netflix.mediaclient.Log
import java.util.concurrent.atomic.AtomicInteger

object NetflixActivityStateManager {
    const val TAG = "netflixActivityState"

    // name of the last NetflixActivity stopped while the Netflix UI went invisible;
    // cleared again on create and on explicit finish
    var lastStoppedNetflixActivity = NetflixActivityName.Unknown
        private set

    /**
     * Unknown is the reset value, meaning no screen is remembered.
     */
    enum class NetflixActivityName {
        SdkAuthActivity,
        SdkErrorActivity,
        MenuActivity,
        IdentityActivity,
        ProfilesGateActivity,
        ExternalLinkActivity,
        AchievementsActivity,
        FriendsListActivity,
        FindFriendsActivity,
        InGameSocialActivity,
        OnlineVisibilityActivity,
        BlockedPlayersActivity,
        GamesDetailPageActivity,
        SocialWebViewActivity,
        LoginWebViewActivity,
        WelcomeGuestActivity,
        AccountTransferActivity,
        SignUpInfoActivity,
        Unknown
    }

    // number of currently started NetflixActivities
    private val visibleCount = AtomicInteger()

    fun onNetflixActivityCreate(netflixActivity: NetflixActivity) {
        Log.i(TAG, "onNetflixActivityCreate $netflixActivity")
        lastStoppedNetflixActivity = NetflixActivityName.Unknown
    }

    fun onNetflixActivityStart(netflixActivity: NetflixActivity) {
        visibleCount.getAndIncrement()
        Log.i(TAG, "onNetflixActivityStart $netflixActivity visibleCount=${visibleCount.get()}")
    }

    fun onNetflixActivityStop(netflixActivity: NetflixActivity) {
        // Sampled before the decrement. With a count of 1 this is true, the count becomes 0 below,
        // and a non-finishing activity is recorded.
        val isNetflixUIVisible = visibleCount.get() > 0
        Log.i(TAG, "onNetflixActivityStop " +
            "wasNetflixUIVisible=$isNetflixUIVisible $netflixActivity isFinishing=${netflixActivity.isFinishing}"
        )
        visibleCount.getAndDecrement()

        // A finishing activity is never recorded here, so closing the last screen leaves the
        // earlier value unchanged.
        if (isNetflixUIVisible && visibleCount.get() <= 0) {
            // the last NetflixActivity is calling onStop while not finishing
            if (!netflixActivity.isFinishing) {
                Log.i(TAG, "onNetflixActivityStop remembering last activity $netflixActivity")

                // store the final activity
                lastStoppedNetflixActivity = netflixActivity.getNetflixActivityName()
            }
        }
        Log.i(TAG, "onNetflixActivityStop $netflixActivity visibleCount=${visibleCount.get()}")
    }

    fun onNetflixActivityExplicitFinish(netflixActivityName: NetflixActivityName) {
        Log.i(TAG, "onNetflixActivityExplicitFinish clearing $netflixActivityName")
        lastStoppedNetflixActivity = NetflixActivityName.Unknown
    }

    /**
     * Only logs; it does not touch the visible count.
     */
    fun onAnyActivityStart(activity: Activity) {
        Log.i(TAG, "onActivityStart $activity")
    }

    // convenience method to check the number of visible Netflix Activities
    fun getNetflixActivityVisibilityCount(): Int {
        return visibleCount.get()
    }
}
