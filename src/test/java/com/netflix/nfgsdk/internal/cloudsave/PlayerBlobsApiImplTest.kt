/*
 * Cloud save as the game uses it, against the stand-in game server: save then read back, a delete
 * leaving the server's ids, a stale write refused as a conflict and then resolved, ids from the
 * local table with the server down, calls without a selected profile, and the logged events.
 */
package com.netflix.nfgsdk.internal.cloudsave

import android.content.Context
import com.example.gameserver.GameServer
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.game.SummarizeCloudSaveDB
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.config.GamesSettings
import com.netflix.games.runtime.SdkRuntime
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.user.TestUserAgentBase
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.data.SaveSlotMutation
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(com.example.hostgame.HostAppRunner::class)
class PlayerBlobsApiImplTest {
    /**
     * Started fresh in start for each test. Several tests stop it partway through, and one
     * restarts it.
     */
    private lateinit var server: GameServer
    private val app: Context = RuntimeEnvironment.getApplication()
    private val registry = AgentRegistry()
    /**
     * PlayerAgent reads this on every currentProfileGuid access. Setting it to null in a test
     * therefore makes the very next API call see no selected profile.
     */
    private var profile: String? = "profile-1"
    /**
     * Copy-on-write, because the summary event is logged while the test thread keeps polling this
     * list.
     */
    private val events = java.util.concurrent.CopyOnWriteArrayList<DiscreteEvent>()
    private val clLogger = object : ClLogger {
        override fun logSession(session: Session): Long? = null
        override fun logEvent(event: DiscreteEvent) { events += event }
        override fun logError(throwable: Throwable) {}
        override fun logSessionEnded(session: SessionEnded) = true
    }
    private val clientContext = GameAppContext.getInstance(RuntimeEnvironment.getApplication())

    /**
     * An inner class, so its getter can read the test's mutable profile field.
     */
    private inner class PlayerAgent : TestUserAgentBase(clientContext, clLogger) {
        override fun doInit() = initCompleted(CommonStatus.OK)
        override val currentProfileGuid: String? get() = profile
        override val isUserLoggedIn = true
    }

    private lateinit var api: PlayerBlobsApiImpl

    @Before
    fun start() {
        // The endpoint property names this server before the GraphQL client and the API are built
        // below.
        server = GameServer.start(0)
        System.setProperty(EndpointSetting.PROPERTY, server.endpoint())
        registry.register(GraphQLClientImpl.create(app))
        // onAttach gets the same registry the API is built with, and it is called before the agent
        // is registered.
        registry.register(PlayerAgent().also { it.onAttach(registry) })
        api = PlayerBlobsApiImpl(app, registry, SdkRuntime(GamesSettings(), clLogger, null))
    }

    @After
    fun stop() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    /**
     * Turns a callback API into a blocking call. The callback completes a future, and get waits up
     * to 20 seconds, throwing TimeoutException if the callback never fires.
     */
    private fun <T> await(call: (Callback<T>) -> Unit): NetflixResult<T> =
        CompletableFuture<NetflixResult<T>>().also { future -> call { future.complete(it) } }.get(20, TimeUnit.SECONDS)

    private fun save(slot: String, data: String) = await { api.writePlayerBlob(slot, data, it) }

    private fun ids() = await { api.getPlayerBlobIds(it) }.data

    @Test
    fun savedSlotReadsBack() {
        // The first write to a slot yields version 1, and each later write to the same slot adds
        // one.
        assertEquals("1", save("slot1", "level 3").data.version)
        assertEquals("2", save("slot1", "level 4").data.version)

        val read = await { api.readPlayerBlob("slot1", it) }.data
        assertEquals("level 4" to "2", read.data to read.version)
    }

    @Test
    fun deletedSlotLeavesTheServersIds() {
        save("a", "1")
        save("b", "2")
        assertEquals("b", await { api.deletePlayerBlob("b", it) }.data.slotId)

        // Once b is deleted, only a is left in the server's list, and reading b answers
        // SLOT_NOT_FOUND.
        assertEquals(listOf("a"), ids())
        assertEquals(CloudSaveErrorCode.SLOT_NOT_FOUND.code, await { api.readPlayerBlob("b", it) }.error.code)
    }

    @Test
    fun staleWriteIsAConflictUntilResolved() = runBlocking {
        save("s", "mine")
        // Another device saves over version 1, so this one's version is stale.
        GraphQLClientImpl.create(app).mutate(SaveSlotMutation("s", "1", "theirs", ""))

        // This write carries version 1 while the server holds 2. It fails with SLOT_CONFLICT and
        // hands back the server's content and version.
        val conflict = save("s", "mine again")
        assertEquals(CloudSaveErrorCode.SLOT_CONFLICT.code, conflict.error.code)
        assertEquals("theirs" to "2", conflict.data.remoteData to conflict.data.version)

        // KEEP_LOCAL sends the pending local content, which becomes version 3. With the conflict
        // gone, a second resolve answers SLOT_NOT_FOUND.
        assertNull(await { api.resolveConflict("s", ConflictResolution.KEEP_LOCAL, it) }.error)
        val read = await { api.readPlayerBlob("s", it) }.data
        assertEquals("mine again" to "3", read.data to read.version)
        assertEquals(CloudSaveErrorCode.SLOT_NOT_FOUND.code, await { api.resolveConflict("s", ConflictResolution.KEEP_LOCAL, it) }.error.code)
    }

    @Test
    fun keepRemoteTakesTheServersCopy() = runBlocking {
        save("s", "mine")
        GraphQLClientImpl.create(app).mutate(SaveSlotMutation("s", "1", "theirs", ""))
        save("s", "mine again")

        assertNull(await { api.resolveConflict("s", ConflictResolution.KEEP_REMOTE, it) }.error)
        // With the server stopped, the read can only come from the device. KEEP_REMOTE must
        // therefore have stored the server's content locally.
        server.stop()
        assertEquals("theirs", await { api.readPlayerBlob("s", it) }.data.data)
    }

    @Test
    fun idsComeFromTheLocalTableWithTheServerDown() {
        save("a", "1")
        save("b", "2")
        // From here on, writes and deletes fail with NETWORK. Listing and reads still answer from
        // the local table: c is there and a is not.
        server.stop()

        assertEquals(CloudSaveErrorCode.NETWORK.code, save("c", "3").error.code)
        assertEquals(CloudSaveErrorCode.NETWORK.code, await { api.deletePlayerBlob("a", it) }.error.code)
        assertEquals(listOf("b", "c"), ids()?.sorted())
        assertEquals("3", await { api.readPlayerBlob("c", it) }.data.data)

        // The server still lists "a", which waits to be deleted there.
        server.restart()
        // The answer matches the offline one, so the server still listing a does not bring it
        // back.
        assertEquals(listOf("b", "c"), ids()?.sorted())
    }

    @Test
    fun withoutASelectedProfileCallsAreRefused() {
        profile = null
        assertEquals(CloudSaveErrorCode.PLAYER_NOT_SELECTED.code, await { api.getPlayerBlobIds(it) }.error.code)
    }

    @Test
    fun writesAndTheSlotTableAreLogged() {
        save("s", "mine")
        ids()
        // The summary follows the ids' answer.
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 seconds. If the summary never arrives, single below fails.
        while (events.none { it is SummarizeCloudSaveDB } && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val logged = events.map { it.toJSONObject() }
        // Write events are the ones typed saveSlot. Sent is logged before received, and the
        // received one carries OK.
        val writes = logged.filter { it.has("type") && it.getString("type") == "saveSlot" }
        assertEquals(listOf("sent", "received"), writes.map { it.getString("status") })
        assertEquals("OK", writes.last().getString("errorName"))
        // Exactly one logged event has records. Its first row describes slot s as remote at
        // snapshot 1.
        val record = logged.single { it.has("records") }.getJSONArray("records").getJSONObject(0)
        assertEquals(listOf("s", "remote", "1"), listOf(record.getString("slotId"), record.getString("status"), record.getString("lastSnapshotId")))
    }
}
