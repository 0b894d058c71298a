/*
 * Cloud-save slots on the stand-in game server: saves posted as the SDK's save mutation would be,
 * read back and listed through the platform's GraphQL client.
 */
package com.netflix.nfgsdk.internal.cloudsave.remote

import com.example.gameserver.GameServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery
import com.netflix.nfgsdk.internal.graphql.data.ProcFileReader
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

@RunWith(com.example.hostgame.HostAppRunner::class)
class SlotServerTest {
    /**
     * Port 0 lets the server choose a free port. The endpoint property is set as the server
     * starts, so the GraphQL client created later in the test uses this server.
     */
    private val server = GameServer.start(0).also { System.setProperty(EndpointSetting.PROPERTY, it.endpoint()) }

    @After
    fun stopServer() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    /**
     * Posts the save mutation as raw JSON over java.net.http without going through the client, and
     * returns the ngpProgress_saveSlot object. A null previousVersion or player is written as a
     * JSON null.
     */
    private fun save(slot: String, previousVersion: String?, content: String, player: String? = null): JsonObject {
        val variables = JsonObject().apply {
            addProperty("slotName", slot)
            addProperty("previousVersion", previousVersion)
            addProperty("content", content)
            addProperty("playerId", player)
        }
        val body = JsonObject().apply {
            addProperty("operationName", "NgpProgressSaveSlot")
            add("variables", variables)
        }
        val reply = HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI(server.endpoint() + GameServer.GRAPHQL_PATH))
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(),
            HttpResponse.BodyHandlers.ofString()
        ).body()
        // Throws if the reply has no data object, so a refused save fails the test here.
        return JsonParser.parseString(reply).asJsonObject.getAsJsonObject("data").getAsJsonObject("ngpProgress_saveSlot")
    }

    @Test
    fun clientListsAndReadsTheSavedSlots() = runBlocking {
        // Saved out of name order, so the listing below shows the server returns ids sorted by
        // name rather than in save order.
        save("slot-2", null, "b")
        save("slot-1", null, "a")
        val client = GraphQLClientImpl.create(RuntimeEnvironment.getApplication())

        val ids = client.query(NgpProgressGetSlotIdsQuery(), null).dataAssertNoErrors.slots
        assertEquals(listOf("slot-1", "slot-2"), ids.map { it.name })
        assertEquals("slot-1", client.query(ProcFileReader("slot-1"), null).dataAssertNoErrors.metric!!.series!!.label)
        // An unknown slot yields a null metric, not an error.
        assertNull(client.query(ProcFileReader("slot-9"), null).dataAssertNoErrors.metric)
    }
}
