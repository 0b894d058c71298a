/*
 * Drives LeaderboardServiceImpl against a server seeded with four scores for the "score" stat,
 * then checks paging, tied ranks, the page around the player and leaderboard info. Each
 * callback-style call is wrapped in entries, which waits on a CompletableDeferred so a test reads
 * its result directly. ranks turns a page into "player:score:rank" strings that compare as plain
 * lists.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.example.gameserver.GameServer
import com.example.hostgame.otherDevice
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.services.leaderboards.LeaderboardService
import com.netflix.games.services.leaderboards.LeaderboardStatus
import com.netflix.mediaclient.net.EndpointSetting
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLClientImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(com.example.hostgame.HostAppRunner::class)
class LeaderboardServiceImplTest {
    private lateinit var server: GameServer
    private val option = LeaderboardOption.CURRENT

    @Before
    fun startServer() {
        server = GameServer.start(0)
        System.setProperty(EndpointSetting.PROPERTY, server.endpoint())
        // Seed: default-player 50, alice 50, bob 80, carol 10. The two 50s tie at rank 2, so carol
        // ranks 4, not 3, as the tests expect.
        submit(null, 50)
        submit("alice", 50)
        submit("bob", 80)
        submit("carol", 10)
    }

    @After
    fun stopServer() {
        System.clearProperty(EndpointSetting.PROPERTY)
        server.stop()
    }

    private fun submit(player: String?, score: Int) {
        // With a player the JSON gets a "playerId" field followed by a comma. With null it gets
        // none, and the result shows that score under default-player.
        val playerId = player?.let { "\"playerId\": \"$it\", " } ?: ""
        // Asserting 200 makes a failed seed fail in setup rather than show up later as wrong
        // ranks.
        assertEquals(200, server.otherDevice("SubmitStatValuesAsInts", """{$playerId"statsArray": [{"statDefinitionName": "score", "statValue": $score, "idempotentKey": "k"}]}"""))
    }

    /**
     * The receiver lambda lets a test call any LeaderboardService method with the callback. The
     * service runs in this runBlocking scope, and await blocks until onResult completes the
     * deferred, so a callback that never fires hangs the test.
     */
    private fun entries(call: LeaderboardService.(LeaderboardService.LeaderboardEntriesCallback) -> Unit) = runBlocking {
        val delivered = CompletableDeferred<LeaderboardService.LeaderboardEntriesResult>()
        LeaderboardServiceImpl(GraphQLClientImpl.create(RuntimeEnvironment.getApplication()), this)
            .call(object : LeaderboardService.LeaderboardEntriesCallback {
                override fun onResult(result: LeaderboardService.LeaderboardEntriesResult) { delivered.complete(result) }
            })
        delivered.await()
    }

    /**
     * Each entry becomes playerId:score:rank, e.g. "bob:80:1". entries!! throws if a result
     * carries no entries.
     */
    private fun LeaderboardService.LeaderboardEntriesResult.ranks() = entries!!.entries.map { "${it.playerId}:${it.score}:${it.rank}" }

    @Test
    fun topPageThenNextPageAndBackRankTiesEqually() {
        val top = entries { getTopLeaderboardEntries("score", 2, option, it) }
        assertEquals(listOf("bob:80:1", "alice:50:2"), top.ranks())
        assertEquals(true, top.entries!!.hasNext)

        // The page after top's endCursor holds the remaining two players, and hasNext false marks
        // the end of the board.
        val next = entries { getLeaderboardEntries("score", top.entries!!.endCursor!!, 2,
            FetchDirection.AFTER, option, it) }
        assertEquals(listOf("default-player:50:2", "carol:10:4"), next.ranks())
        assertEquals(false, next.entries!!.hasNext)

        // Going BEFORE next's startCursor with size 2 must give back exactly the top page.
        val back = entries { getLeaderboardEntries("score", next.entries!!.startCursor!!, 2,
            FetchDirection.BEFORE, option, it) }
        assertEquals(top.ranks(), back.ranks())
    }

    @Test
    fun entriesAroundThePlayer() {
        // With size 3 the player sits in the middle, with tied alice above and carol below.
        val around = entries { getLeaderboardEntriesForPlayer("score", 3, option, it) }
        assertEquals(listOf("alice:50:2", "default-player:50:2", "carol:10:4"), around.ranks())
    }

    @Test
    fun infoCountsPlayersAndUnknownLeaderboardIsNotFound() = runBlocking {
        val infos = listOf("score", "no-such-board").map { id ->
            val delivered = CompletableDeferred<LeaderboardService.LeaderboardInfoResult>()
            LeaderboardServiceImpl(GraphQLClientImpl.create(RuntimeEnvironment.getApplication()), this)
                .getLeaderboardInfo(id, option, object : LeaderboardService.LeaderboardInfoCallback {
                    override fun onResult(result: LeaderboardService.LeaderboardInfoResult) { delivered.complete(result) }
                })
            delivered.await()
        }
        // entryCount counts all four seeded players. An unknown id gives NOT_FOUND both for info
        // and for entries.
        assertEquals(4, infos[0].info!!.entryCount)
        assertEquals(LeaderboardStatus.NOT_FOUND, infos[1].status)
        assertEquals(LeaderboardStatus.NOT_FOUND, entries { getTopLeaderboardEntries("no-such-board", 2, option, it) }.status)
    }
}
