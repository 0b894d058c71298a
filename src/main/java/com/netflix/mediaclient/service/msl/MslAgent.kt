/*
 * The platform agent over the MSL store, as the user agent and its sign-in flows use it: whether
 * the store holds credentials for a profile, and clearing the user credentials on logout.
 */
package com.netflix.mediaclient.service.msl

interface MslAgent {
    /** True when the MSL store holds credentials for profileId; false for a null or unknown id. */
    fun isKnownProfile(profileId: String?): Boolean

    fun clearUserCredentials()
}
