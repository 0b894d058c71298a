/*
 * Calls SocialClImpl.logSocialActionSelected three times and reads back what the Logger queued,
 * which the QueueKept rule keeps for the test. Exactly one logged event may carry a command: the
 * block by a signed-in profile. The invite and the call with a null profile must log nothing with
 * that field.
 */
package com.netflix.games.social.logging

import com.netflix.cl.Logger
import com.netflix.cl.QueueKept
import com.netflix.cl.model.AppView
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.models.SocialPlayer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(com.example.hostgame.HostAppRunner::class)
class SocialClImplTest {
    @get:Rule
    val queueKept = QueueKept()

    @Test
    fun anActionIsLoggedWithThePlayersRecordUnlessItHasNoCommandOrNoProfile() {
        // Empties anything queued earlier so that only the three calls below are counted.
        Logger.drainEvents()
        val cl = SocialClImpl()
        val ben = SocialPlayer("ben", "Ben#2", SocialRelationship.CONNECTED, PresenceStatus.ONLINE)
        cl.logSocialActionSelected("ana", null, AppView.boxArt, ben, SocialAction.BLOCK)
        cl.logSocialActionSelected("ana", null, AppView.boxArt, ben, SocialAction.INVITE_SENT)
        cl.logSocialActionSelected(null, null, AppView.boxArt, ben, SocialAction.BLOCK)

        // single throws when no event, or more than one, has a command, so it also proves that the
        // other two calls logged none.
        val event = Logger.drainEvents().single { it.json.has("command") }.json
        assertEquals("BlockPlayerCommand", event.getString("command"))
        assertEquals("ana", event.getJSONObject("socialDbRecord").getString("profileUcid"))
        // The relationship arrives as the name of the passed player's SocialRelationship constant.
        assertEquals("CONNECTED", event.getJSONObject("socialDbRecord").getString("relationship"))
    }
}
