/*
 * Shows the parental gate over an activity and sends the user on from there. Callers use
 * showIfConfigured, which checks the config provider for the location. An ungated location opens
 * menu settings directly; otherwise this activity starts with the location as an intent extra.
 * onCreate reads the location back and shows PlayerGateDialog. Success opens menu settings first,
 * while cancel just finishes.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.util.set

/**
 * Parental Gate Dialog
 */
class PlayerGateDialogActivity : SdkBaseActivity() {
    /**
     * The location is re-read from the intent on every access. A missing extra, or one that is not
     * a PlayerGateLocation, falls back to IN_GAME_MENU, so tracking and the dialog still get a
     * value.
     */
    private val location: PlayerGateLocation
        /**
         * Keeps track of where the user is when the gate is launched.
         */
        get() = (intent.getSerializableExtra(LOCATION_KEY) as? PlayerGateLocation)
            ?: PlayerGateLocation.IN_GAME_MENU

    override fun getUiScreen(): AppView = AppView.parentalControlsModal

    override fun trackingInfo(): TrackingInfo = location.toTrackingInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        set.putMetric(this)

        val loc = location
        // Passing the gate takes the user to menu settings, the same screen an ungated location
        // reaches directly, while cancelling only closes this activity.
        PlayerGateDialog.showIfConfigured(supportFragmentManager, loc, null,
            onSuccess = {
                finishFromMenu()
            }, onCancel = {
                finishActivity()
            })
    }

    private fun finishActivity() {
        finish()
    }

    private fun finishFromMenu() {
        launchMenuSettings(this@PlayerGateDialogActivity)
        finish()
    }

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.Unknown

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    companion object {
        /**
         * The same key both writes the extra in showIfConfigured and reads it in the location
         * getter. If the two ever differed, every launch would silently fall back to IN_GAME_MENU.
         */
        private const val LOCATION_KEY = "PlayerGateDialogActivity_player_gate_location"

        private fun launchMenuSettings(context: Context) {
            MenuActivity.startMenuSettingsActivity(
                context,
                netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate("menuSettingsActivity")
            )
        }

        /**
         * Applies the parental gate to the given [location]. In the event that
         * the location is not behind the gate, this will launch the menu
         * settings instead.
         */
        fun showIfConfigured(
            context: Context,
            location: PlayerGateLocation,
            newTask: Boolean = false,
            netflixActivitySessionKey: String
        ) {
            val pcConfigProvider = PlayerGateConfigProvider.getPlayerGateConfigProvider()
            // A location not enabled in the config skips the gate entirely, and this activity is
            // never started.
            if (!pcConfigProvider.isLocationEnabled(location)) {
                launchMenuSettings(context)
                return
            }

            val gateIntent = Intent(context, PlayerGateDialogActivity::class.java)
                .apply {
                    if (newTask)
                        // Android requires this flag when an activity is started from a context
                        // that is not an Activity. The assignment replaces any flags already on
                        // the intent.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(LOCATION_KEY, location)
                    addNetflixActivitySessionKey(netflixActivitySessionKey)
                }

            context.startActivity(gateIntent)
        }
    }
}
