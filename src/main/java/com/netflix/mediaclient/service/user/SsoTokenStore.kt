/*
 * The single sign-on token this app keeps for the signed-in account, in a preference, for the other
 * games of the device (NgpContentProvider serves it to them). It is made by the sign-in service
 * after a sign-in and belongs to no profile; a logout (other than a shared one) deletes it.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpCreateSSOTokenMutation

class SsoTokenStore(private val context: Context, @Suppress("unused") private val registry: AgentRegistry) {
    /** Asks the sign-in service for a token of the signed-in account and keeps it; false when refused. */
    suspend fun createSsoToken(client: GraphQLClient): Boolean {
        val token = try {
            client.execute(NgpCreateSSOTokenMutation()).data?.value
        } catch (e: ApolloException) {
            Log.w(TAG, "createSsoToken failed: ${e.message}")
            null
        }
        if (token == null) return false
        PreferenceUtils.putString(context, PREF_SSO_TOKEN, token)
        return true
    }

    fun deleteSsoToken(reason: String) {
        Log.d(TAG, "deleteSsoToken: $reason")
        PreferenceUtils.remove(context, PREF_SSO_TOKEN)
    }

    companion object {
        private const val TAG = "nf_ssoTokenStore"
        const val PREF_SSO_TOKEN = "nf_sso_token"

        /** The token this app shares, or null. */
        fun readSsoToken(context: Context): String? = PreferenceUtils.getString(context, PREF_SSO_TOKEN, null)
    }
}
