/*
 * The single sign-on token this app keeps for the signed-in account, in a preference. It belongs
 * to no profile; a logout (other than a shared one) deletes it.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.util.PreferenceUtils

class SsoTokenStore(private val context: Context, @Suppress("unused") private val registry: AgentRegistry) {
    fun deleteSsoToken(reason: String) {
        Log.d(TAG, "deleteSsoToken: $reason")
        PreferenceUtils.remove(context, PREF_SSO_TOKEN)
    }

    companion object {
        private const val TAG = "nf_ssoTokenStore"
        const val PREF_SSO_TOKEN = "nf_sso_token"
    }
}
