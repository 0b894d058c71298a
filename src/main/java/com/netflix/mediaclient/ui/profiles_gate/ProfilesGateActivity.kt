/*
 * The profile gate: lists the signed-in account's non-kids profiles (UserAgent.getAllProfiles) as
 * profile_view tiles; tapping one selects it (UserAgent.selectProfile) and ends the flow. A
 * PIN-locked profile first asks its four-digit PIN, which is submitted once complete; a rejected
 * PIN clears the field and shows its error.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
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
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.SystemMetricsLogger
import kotlinx.coroutines.launch

class ProfilesGateActivity : SdkBaseActivity() {

    private var userAgent: UserAgent? = null

    /** The PIN-locked profile whose PIN is being asked. */
    private var pinProfileGuid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        setContentView(R.layout.profiles_gate_activity)
        findViewById<EditText>(R.id.pin_field)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val guid = pinProfileGuid ?: return
                if ((s?.length ?: 0) >= PIN_LENGTH) select(guid, s.toString())
            }
        })
        lifecycleScope.launch {
            val agent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java)
            if (agent == null) {
                Log.w(TAG, "No UserAgent, ending the profile gate")
                finish()
                return@launch
            }
            userAgent = agent
            showProfiles(agent.getAllProfiles().orEmpty().filter { !it.isKidsProfile })
        }
    }

    private fun showProfiles(profiles: List<UserProfile>) {
        val list = findViewById<LinearLayout>(R.id.profiles_list)!!
        list.removeAllViews()
        profiles.forEach { profile ->
            val tile = SystemMetricsLogger.inflate(layoutInflater)
            tile.profileName.text = profile.profileName
            tile.avatarPinLock.visibility = if (profile.isProfilePinLocked) View.VISIBLE else View.GONE
            tile.profileHandle.text = profile.fullHandle
            tile.profileHandleContainer.visibility = if (profile.fullHandle.isNullOrEmpty()) View.GONE else View.VISIBLE
            tile.root.setOnClickListener { onProfileClicked(profile) }
            list.addView(tile.root)
        }
    }

    private fun onProfileClicked(profile: UserProfile) {
        if (profile.isProfilePinLocked) {
            pinProfileGuid = profile.profileGuid
            findViewById<View>(R.id.pin_container)!!.visibility = View.VISIBLE
            findViewById<View>(R.id.pin_error)!!.visibility = View.GONE
            findViewById<EditText>(R.id.pin_field)!!.apply { text.clear(); requestFocus() }
        } else {
            select(profile.profileGuid, null)
        }
    }

    private fun select(guid: String, pin: String?) {
        val agent = userAgent ?: return
        lifecycleScope.launch {
            val result = agent.selectProfile(guid, pin)
            if (result.status.isSucceeded()) {
                finish()
                return@launch
            }
            Log.w(TAG, "selectProfile failed: ${result.status.statusCode}")
            val error = findViewById<TextView>(R.id.pin_error)!!
            if (pin != null) {
                findViewById<EditText>(R.id.pin_field)!!.text.clear()
                error.setText(R.string.label_pin_error)
            } else {
                findViewById<View>(R.id.pin_container)!!.visibility = View.VISIBLE
                error.setText(R.string.profiles_gate_select_error)
            }
            error.visibility = View.VISIBLE
        }
    }

    override fun getUiScreen(): AppView? = null

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    companion object {
        private const val TAG = "ProfilesGateActivity"
        private const val PIN_LENGTH = 4

        /** Opens the gate; [sessionId] is the session key a caller may wait on. */
        fun startProfilesGatesActivityForResult(context: Context, sessionId: String) {
            val intent = Intent(context, ProfilesGateActivity::class.java)
                .addNetflixActivitySessionKey(sessionId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
