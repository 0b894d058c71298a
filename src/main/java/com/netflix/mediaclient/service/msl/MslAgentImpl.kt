/*
 * The platform's MSL agent over the stand-in MSL layer (stubs/com/netflix/msl carries requests as
 * plain HTTP, without MSL tokens): it remembers, in a preference, the profiles the service issued
 * user credentials for, and its requests go through the platform's GraphQL client.
 */
package com.netflix.mediaclient.service.msl

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.BaseAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

class MslAgentImpl(
    clientContext: PlatformClientContext,
    capabilities: List<String>,
    clLogger: ClLogger,
) : BaseAgent(clientContext, capabilities, clLogger), MslAgent {

    override fun doInit() = initCompleted(CommonStatus.OK)

    override fun getAgentName(): String = "MslAgent"

    private val prefs
        get() = getContext().getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE)

    override fun isKnownProfile(profileId: String?): Boolean =
        profileId != null && prefs.getStringSet(KEY_PROFILES, emptySet())!!.contains(profileId)

    override fun storeUserCredentials(profileId: String) {
        val profiles = prefs.getStringSet(KEY_PROFILES, emptySet())!! + profileId
        prefs.edit().putStringSet(KEY_PROFILES, profiles).apply()
    }

    override fun clearUserCredentials() {
        prefs.edit().remove(KEY_PROFILES).apply()
    }

    override val graphQLClient: GraphQLClient
        get() = getApiClient()

    companion object {
        private const val PREFS = "nf_msl_store"
        private const val KEY_PROFILES = "user_credential_profiles"
    }
}
