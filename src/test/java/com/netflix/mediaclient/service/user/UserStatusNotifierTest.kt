/*
 * Checks that UserStatusNotifier does not call listeners directly. Both the login and the logout
 * notification are posted to the given main-looper Handler, so the recorded list stays empty until
 * Robolectric's main looper is idled. After that, the listener has seen both calls in posting
 * order.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(com.example.hostgame.HostAppRunner::class)
class UserStatusNotifierTest {
    private val events = mutableListOf<String>()
    private val listener = object : UserStatusListener {
        override fun onLogin() { events += "login" }
        // Records the reason's string form, so LogoutReason.MSL is expected as "logout:MSL".
        override fun onLogout(reason: UserAgent.LogoutReason) { events += "logout:$reason" }
    }

    @Test
    fun notificationsReachListenersOnlyThroughTheHandler() {
        val handler = Handler(Looper.getMainLooper())
        UserStatusNotifier.notifyUserLoggedIn(handler, listOf(listener))
        UserStatusNotifier.notifyUserLoggedOut(handler, listOf(listener), UserAgent.LogoutReason.MSL)
        assertEquals(emptyList<String>(), events)

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("login", "logout:MSL"), events)
    }
}
