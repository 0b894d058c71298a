/*
 * The profile gate: lists the signed-in account's non-kids profiles (ProfilesGateRepository) as
 * profile_view tiles; tapping one selects it (UserAgent.selectProfile) and ends the flow. A
 * PIN-locked profile first asks its four-digit PIN in ProfilePinDialogFragment, whose
 * ProfilePinViewModel this activity shares: the spinner shows while the PIN is checked, a
 * selected profile ends the flow and a rejected PIN shows the dialog's error.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity.Companion.addNetflixActivitySessionKey
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.SystemMetricsLogger
import kotlinx.coroutines.launch

/**
 * Every way out of the gate goes through finish(); getNetflixActivityResult reports EndUiFlow
 * whichever way it ended.
 */
class ProfilesGateActivity : SdkBaseActivity() {

    /**
     * Set only once waitForAgent returns an agent, which happens before any tile exists, so a tile
     * click always finds it here.
     */
    private var userAgent: UserAgent? = null

    private val repository: ProfilesGateRepository = ProfilesGateRepositoryImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate may already have finished the activity; returning here skips the layout,
        // the observer and the wait for the agent.
        if (isFinishing) return
        setContentView(R.layout.profiles_gate_activity)
        // The provider is scoped to this activity, so the PIN dialog reaches the same ViewModel.
        // LiveData hands a new observer its latest value, so a recreated activity sees the last
        // result again.
        ViewModelProvider(this, ProfilePinViewModelFactory())[ProfilePinViewModel::class.java].pinResult
            .observe(this) { result ->
                val dialog = supportFragmentManager.findFragmentByTag(ProfilePinDialogFragment.TAG) as? ProfilePinDialogFragment
                // The dialog is looked up by tag on every result. If it is not showing, Checking
                // and Failed do nothing, while Selected still finishes.
                when (result) {
                    ProfilePinViewModel.PinResult.Checking -> dialog?.showProgress(true)
                    is ProfilePinViewModel.PinResult.Selected -> {
                        dialog?.dismiss()
                        finish()
                    }
                    is ProfilePinViewModel.PinResult.Failed -> dialog?.handlePinError(result.status)
                }
            }
        // Runs on the lifecycle scope, so the wait for the agent is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            val agent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java)
            if (agent == null) {
                Log.w(TAG, "No UserAgent, ending the profile gate")
                finish()
                return@launch
            }
            userAgent = agent
            // Kids profiles are never offered; if none remain, the list is left empty.
            showProfiles(repository.getProfilesList().profiles.filter { !it.isKidsProfile })
        }
    }

    private fun showProfiles(profiles: List<UserProfile>) {
        val list = findViewById<LinearLayout>(R.id.profiles_list)!!
        // Clearing first keeps tiles from piling up if the list is shown again.
        list.removeAllViews()
        profiles.forEach { profile ->
            val tile = SystemMetricsLogger.inflate(layoutInflater)
            tile.profileName.text = profile.profileName
            tile.avatarPinLock.visibility = if (profile.isProfilePinLocked) View.VISIBLE else View.GONE
            tile.profileHandle.text = profile.fullHandle
            // A null or empty handle hides its whole container, not just the text.
            tile.profileHandleContainer.visibility = if (profile.fullHandle.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Each listener captures its own profile, so the tile's position in the list does not
            // matter.
            tile.root.setOnClickListener { onProfileClicked(profile) }
            list.addView(tile.root)
        }
    }

    private fun onProfileClicked(profile: UserProfile) {
        // A locked profile goes through the dialog and the shared ViewModel; the observer in
        // onCreate, not this method, finishes the gate.
        if (profile.isProfilePinLocked) {
            ProfilePinDialogFragment.newInstance(profile.profileGuid)
                .show(supportFragmentManager, ProfilePinDialogFragment.TAG)
        } else {
            select(profile.profileGuid)
        }
    }

    private fun select(guid: String) {
        // Without an agent the tap is ignored.
        val agent = userAgent ?: return
        lifecycleScope.launch {
            // No PIN is passed, since only unlocked profiles reach here.
            val result = agent.selectProfile(guid, null)
            if (result.status.isSucceeded()) {
                finish()
                return@launch
            }
            // On failure the gate stays open with its error shown, so the player can pick a tile
            // again.
            Log.w(TAG, "selectProfile failed: ${result.status.statusCode}")
            val error = findViewById<TextView>(R.id.pin_error)!!
            error.setText(R.string.profiles_gate_select_error)
            error.visibility = View.VISIBLE
        }
    }

    override fun getUiScreen(): AppView? = null

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    companion object {
        private const val TAG = "ProfilesGateActivity"

        /** Opens the gate; [sessionId] is the session key a caller may wait on. */
        fun startProfilesGatesActivityForResult(context: Context, sessionId: String) {
            // The outcome reaches the caller through the session key rather than an activity
            // result; FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
            val intent = Intent(context, ProfilesGateActivity::class.java)
                .addNetflixActivitySessionKey(sessionId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
