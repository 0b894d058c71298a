/*
 * Checks the stats reporter against a local game server. Each send carries the signed-in profile's
 * queued stats plus the new records; sent rows leave the Room queue, and expired rows are dropped
 * unsent. A failed send leaves the rows queued with their attempt counted. The reporter runs on a
 * platform built from reflection proxies, so only the user agent's profile guid and ready callback
 * need real answers. The server field is a var because the second test restarts it.
 */
package com.netflix.games.progression.stats.reporting

import androidx.room.Room
import com.example.gameserver.GameServer
import com.example.hostgame.HostAppRunner
import com.netflix.games.progression.stats.StatConversions
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.db.Stat
import com.netflix.games.progression.stats.db.StatsDatabase
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(HostAppRunner::class)
class StatsReporterImplTest {
    private var server = GameServer.start(0)
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StatsDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.getStatsDao()

    @After
    fun close() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
        db.close()
    }

    /**
     * Builds a dynamic proxy for interface T that hands each call's receiver, method name and
     * arguments to answer and returns its result, so callers match on method names only.
     */
    private inline fun <reified T> stand(crossinline answer: (Any, String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { p, m, args -> answer(p, m.name, args) } as T

    /** A reporter on a platform whose signed-in profile is p1, talking to the current server. */
    private fun reporter(): StatsReporterImpl {
        // The property is set from the current server each time a reporter is made, before the
        // GraphQL client is created.
        System.setProperty(EndpointSetting.PROPERTY, server.endpoint())
        val platform = NetflixPlatformImpl(stand<PlatformClientContext> { _, _, _ -> null }, listOf(), CoroutineScope(Dispatchers.Unconfined))
        // The user agent answers the profile guid with p1 and calls any ready listener at once
        // with itself, so initialize sees it ready; every other call returns null.
        platform.getAgentManager().register(stand<UserAgent> { agent, name, args ->
            when (name) {
                "getCurrentProfileGuid" -> "p1"
                "addReadyListener" -> @Suppress("UNCHECKED_CAST") (args!![0] as AgentReadyListener<Agent>).onReady(agent as Agent)
                else -> null
            }
        })
        platform.getAgentManager().register(GraphQLClientImpl.create(RuntimeEnvironment.getApplication()))
        platform.initialize()
        return StatsReporterImpl(platform, dao, CoroutineScope(Dispatchers.Unconfined))
    }

    /**
     * A null code marks a result that succeeded.
     */
    private fun codes(results: List<com.netflix.games.TaggedResult<*>>) = results.map { it.payload().error?.code }

    @Test
    fun queuedStatsAreSentAndRemovedExpiredOnesDropped() = runBlocking {
        val old = StatConversions.currentTime() - StatConversions.window() - 1
        // This row's first-sync time lies one past the window, so it is expired and dropped: three
        // stats go in, but only two results come back.
        dao.insert(Stat("expired", "p1", "kills", 9, 0, 3, old))
        dao.insert(Stat("queued", "p1", "kills", 4, 1))

        val delivered = CompletableDeferred<List<com.netflix.games.TaggedResult<*>>>()
        reporter().submitStats(listOf(StatRecord("score", 42))) { delivered.complete(it) }
        val results = delivered.await()

        // The queued kills row and the new score row are both sent, and the server stores them
        // under "default-player".
        assertEquals(listOf(null, null), codes(results))
        assertEquals(mapOf("kills" to mapOf("default-player" to 4L), "score" to mapOf("default-player" to 42L)),
            server.state().stats)
        assertEquals(emptyList<Stat>(), dao.getStats("p1", 10))
    }

    @Test
    fun failedSendKeepsTheStatsForTheNextSend() = runBlocking {
        // The port is taken from the endpoint so the server can come back at the same address; an
        // endpoint ending ":51234/" gives 51234.
        val port = server.endpoint().substringAfterLast(':').trimEnd('/').toInt()
        val reporter = reporter()
        server.stop()

        // A failed send returns NETWORK_ERROR for the new record and leaves it queued with one
        // attempt counted.
        assertEquals(listOf(StatsReporterImpl.NETWORK_ERROR), codes(reporter.submit(listOf(StatRecord("score", 7)))))
        assertEquals(listOf("score" to 1), dao.getStats("p1", 10).map { it.name to it.status })

        server = GameServer.start(port)
        // The kept score row goes out together with the new kills row, giving two successes and an
        // empty queue.
        assertEquals(listOf(null, null), codes(reporter.submit(listOf(StatRecord("kills", 3)))))
        assertEquals(setOf("score", "kills"), server.state().stats.keys)
        assertEquals(emptyList<Stat>(), dao.getStats("p1", 10))
    }
}
