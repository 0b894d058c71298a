/*
 * The store that the games on one device share (a content provider of each game). The
 * user agent reads its logout record: which account another game signed out, when, and which app
 * wrote it, and the single sign-on token another signed-in game shares. A read answers through ReadCallback, which first decides whether the record found may
 * be used. It also keeps the per-profile feature flags of the handle flow.
 */
package com.netflix.nfgsdk.internal.storage

interface NgpStoreApi {
    interface ReadCallback<T> {
        fun onNgpStoreReadDone(logoutStore: T?)

        fun isResponseValid(store: T?): Boolean
    }

    /** A logout written by the app with package writer for accountGuid at logoutTime (ms). */
    class LogoutStoreBlob(private val writer: String, val accountGuid: String, val logoutTime: Long) {
        fun getWriter(): String = writer
    }

    fun readLogoutStore(callback: ReadCallback<LogoutStoreBlob>)

    /** The SSO token shared by the app with package writer (a game signed in to an account). */
    class NgpSsoStoreBlob(val writer: String, val ssoToken: String?)

    /** Reads an SSO token another game shares; a store without one answers null. */
    fun readSsoStore(callback: ReadCallback<NgpSsoStoreBlob>) {
        callback.onNgpStoreReadDone(null)
    }

    /** Per-profile flags of the handle flow: whether the auto-handle tooltip was shown. */
    class ProfileFeatureFlags {
        var profileGuid: String? = null
        var autoHandleToolTipShown: Boolean = false

        override fun toString(): String = "ProfileFeatureFlags($profileGuid, $autoHandleToolTipShown)"
    }

    /** The profile flags written by the app with package writer. */
    class FeatureFlagsBlob(val writer: String, val flags: List<ProfileFeatureFlags>?)

    /** Reads the feature flags; a store without them answers null. */
    fun readFeatureFlags(callback: ReadCallback<FeatureFlagsBlob>) {
        callback.onNgpStoreReadDone(null)
    }

    /** Writes the feature flags; a store without them keeps nothing. */
    fun writeFeatureFlags(blob: FeatureFlagsBlob) {}
}
