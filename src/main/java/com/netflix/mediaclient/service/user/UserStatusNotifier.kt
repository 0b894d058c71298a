/*
 * Tells the user agent's status listeners of a login or a logout, posted on the given (main)
 * handler whatever thread the login or logout ran on.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler

object UserStatusNotifier {
    fun notifyUserLoggedIn(handler: Handler, listeners: Collection<UserStatusListener>) {
        handler.post { listeners.forEach { it.onLogin() } }
    }

    fun notifyUserLoggedOut(
        handler: Handler,
        listeners: Collection<UserStatusListener>,
        reason: UserAgent.LogoutReason
    ) {
        handler.post { listeners.forEach { it.onLogout(reason) } }
    }
}
