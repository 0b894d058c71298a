/*
 * A player's avatar with presence: an online friend gets the online dot beside a notched avatar;
 * an online player who is not a friend gets the avatar alone.
 */
package com.netflix.games.social.ui.components.avatar

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.ui.common.compose.PlayerAvatarSize
import com.netflix.mediaclient.ui.drawToPng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode lets Compose draw real pixels, which drawToPng below relies on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SocialPlayerAvatarTest {

    /**
     * Flattens the semantics tree depth first, each parent before its children, so the
     * descriptions come out in tree order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun onlyAnOnlineFriendShowsTheOnlineDot() {
        // setup() brings the activity to the resumed state so the view can be composed and laid
        // out.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val friend = SocialPlayer("ann", "Ann#1", SocialRelationship.CONNECTED, PresenceStatus.ONLINE)
        val stranger = SocialPlayer("ben", "Ben#2", SocialRelationship.NONE, PresenceStatus.ONLINE)
        val view = ComposeView(activity).apply {
            setContent {
                Column {
                    SocialPlayerAvatarWithPresence(friend, avatarSize = PlayerAvatarSize.Big)
                    SocialPlayerAvatarWithPresence(stranger, avatarSize = PlayerAvatarSize.Big)
                }
            }
        }
        activity.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Runs the queued composition and layout so the semantics tree is complete before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // The unmerged tree is read so that each node's own description is seen rather than one
        // merged into its parent.
        val descriptions = ((view.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode).all()
            .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // ONLINE appears once, ahead of the friend's handle, so the stranger, though also online,
        // gets no dot.
        assertEquals(listOf("ONLINE", "Ann#1", "Ben#2"), descriptions)
        // Draws the view to a PNG under the given name; nothing asserts on the image.
        drawToPng(view, "depp-avatar")

        // Tears the activity down and drains the looper so nothing carries over into later tests.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
