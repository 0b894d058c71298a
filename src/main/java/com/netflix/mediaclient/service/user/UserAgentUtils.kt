/*
 * Small rules the user agent applies: whether a profile still lacks its public handle, and
 * whether another game's logout record asks this app to sign its account out.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

object UserAgentUtils {
    @JvmStatic
    fun isHandleMissing(profile: UserProfile?): Boolean = profile?.fullHandle.isNullOrEmpty()

    /**
     * A record for accountGuid written after this app last signed in (the logout-serviced time the
     * login and sign-up entry points stamp) requires a logout; an older record or another
     * account's does not.
     */
    @JvmStatic
    fun isLogoutRequired(context: Context, logoutStore: NgpStoreApi.LogoutStoreBlob?, accountGuid: String): Boolean {
        if (logoutStore == null || logoutStore.accountGuid != accountGuid) return false
        // PreferenceUtils writes this time into its file but offers no getter for longs.
        val servicedTime = context.getSharedPreferences("nfgsdk_preferences", Context.MODE_PRIVATE)
            .getLong("pref_ngp_logout_serviced_time", 0L)
        return logoutStore.logoutTime > servicedTime
    }
}
