/*
 * Listener the user agent tells about login, logout and profile changes. Every event has an empty
 * default, so a listener overrides only the events it handles.
 */
package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

interface UserStatusListener {
    fun onLogin() {}

    fun onLogout(reason: UserAgent.LogoutReason) {}

    /** profileChanged is false when the selection kept the same profile. */
    fun onProfileChange(profileChanged: Boolean) {}

    fun onProfileDownloadAttemptedOk() {}

    fun onPlayerTransfer() {}

    /** The current profile's handle was set; result holds the new handle. */
    fun onProfileHandleChanged(result: SetHandleRequest.Result) {}
}

/** Base class form of [UserStatusListener], for listeners written as subclasses. */
abstract class SimpleUserStatusListener : UserStatusListener

typealias UserAgentListenerBase = SimpleUserStatusListener

typealias LoginStatusListener = UserStatusListener
