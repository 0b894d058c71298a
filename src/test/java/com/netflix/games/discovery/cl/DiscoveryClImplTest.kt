/*
 * Checks the discovery logging in DiscoveryClImpl by reading back the events that Logger queues.
 * For each event, the test compares only the last entry of its "type" array. Three logPresented
 * calls give two Presented events, so the repeat before clear() logs nothing. logGameDetails emits
 * five events, with SessionEnded events between them.
 */
package com.netflix.games.discovery.cl

import com.netflix.cl.Logger
import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class DiscoveryClImplTest {
    @Test
    fun anItemIsPresentedOnceUntilClearedAndGameDetailsNestsItsSessions() {
        Logger.drainEvents()
        val cl = DiscoveryClImpl()
        val game = TrackingInfo { JSONObject().put("id", 7) }
        cl.logPresented(game)
        cl.logPresented(game)
        cl.clear()
        cl.logPresented(game)
        cl.logGameDetails(game)

        // Draining at the start throws away events queued by earlier work, so this list holds only
        // the events from the calls above.
        val events = Logger.drainEvents().map { it.json }
        assertEquals(
            listOf("Presented", "Presented", "NavigationLevel", "SessionEnded", "action.Navigate", "SessionEnded", "Selected"),
            events.map { it.getJSONArray("type").let { types -> types.getString(types.length() - 1) } },
        )
        assertEquals("boxArt", events[0].getString("view"))
        assertEquals(7, events[0].getJSONObject("trackingInfo").getInt("id"))
        assertEquals("ViewGameDetailsCommand", events[6].getString("command"))
    }
}
