/*
 * Exercises GameMenuButtonManager on a plain Robolectric activity, with a logger that appends
 * "presented" and "dismissed" to a list. A dynamic proxy implements UserAgent so only the login
 * flag matters. Showing without a logged-in user, or with none at all, must fail with code -3 and
 * leave no location; a successful show places the button where asked, and hide removes it and logs
 * both events in order.
 */
package com.netflix.mediaclient.ui.game.menubutton

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.impl.SdkUICL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(com.example.hostgame.HostAppRunner::class)
class GameMenuButtonManagerTest {
    private val logged = mutableListOf<String>()
    private val manager = GameMenuButtonManager(
        sdkUiLogger = object : SdkUICL {
            override fun logMenuButtonPresented() { logged += "presented" }
            override fun logMenuButtonDismissed() { logged += "dismissed" }
        },
        application = RuntimeEnvironment.getApplication() as Application,
    )
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The proxy answers isUserLoggedIn with the given flag and every other method with null, so
     * any other call on a method with a primitive return type would throw.
     */
    private fun userAgent(loggedIn: Boolean) = Proxy.newProxyInstance(
        UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java),
    ) { _, method, _ -> if (method.name == "isUserLoggedIn") loggedIn else null } as UserAgent

    @Test
    fun showWithoutLoggedInUserFails() {
        assertEquals(-3, manager.show(userAgent(false), activity, Location.TopRight).error?.code)
        assertEquals(-3, manager.show(null, activity, Location.TopRight).error?.code)
        assertNull(manager.getLocation(activity))
    }

    @Test
    fun showThenHideAddsAndRemovesTheButton() {
        assertNull(manager.show(userAgent(true), activity, Location.BottomLeft).error)
        assertEquals(Location.BottomLeft, manager.getLocation(activity))
        // Idles the main looper so the added button is laid out before its on-screen rect is
        // measured.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.getRectOnScreen(activity).width() > 0)

        assertNull(manager.hide(activity).error)
        assertNull(manager.getLocation(activity))
        assertTrue(manager.getRectOnScreen(activity).isEmpty)
        // Both events were logged exactly once and in this order across the show and hide above.
        assertEquals(listOf("presented", "dismissed"), logged)
    }
}
