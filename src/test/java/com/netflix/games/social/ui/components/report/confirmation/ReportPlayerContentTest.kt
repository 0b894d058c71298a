/*
 * The report-player sheet: Report stays disabled while a reason is ticked but no details are
 * typed; with details it sends the filled-in report once.
 */
package com.netflix.games.social.ui.components.report.confirmation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.events.report.ReportClEvent
import com.netflix.games.social.ui.events.report.ReportEvent
import com.netflix.games.social.ui.models.PlayerReport
import com.netflix.games.social.ui.models.ReportablePlayer
import com.netflix.mediaclient.ui.common.compose.ClEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent
import kotlinx.collections.immutable.persistentMapOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportPlayerContentTest {

    /**
     * Flattens the semantics tree depth first, each parent before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Returns the first node in the unmerged tree whose test tag matches; first throws
     * NoSuchElementException if no node carries the tag.
     */
    private fun ComposeView.node(tag: String): SemanticsNode =
        ((getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode).all()
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * Runs pending main-looper work so that recomposition applies each state change before the
     * next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun reportNeedsDetailsAndThenSendsTheFilledInReport() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val uiEvents = mutableListOf<UiEvent>()
        val clEvents = mutableListOf<ClEvent>()
        val ben = ReportablePlayer("ben", "Ben#2")
        val view = ComposeView(activity).apply {
            setContent {
                // The sheet is shown as loaded for one reportable player with the REPORT action
                // mapped to None; both handlers record into the lists checked below, and option
                // clicks are ignored.
                ReportPlayerContent(
                    appViewWithMetrics = AppView.reportPlayer to LoadState.Success(ben),
                    validatedActionsMap = persistentMapOf(SocialAction.REPORT to LoadState.None),
                    onUiEventHandler = { uiEvents += it },
                    onClEventHandler = { clEvents += it },
                    onOptionClickWithReportModel = { _, _ -> },
                )
            }
        }
        activity.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        idle()
        // Showing the sheet logs SheetShown as its first analytics event.
        assertTrue(clEvents.first() is ReportClEvent.SheetShown)

        // Calls the option's click action directly rather than sending touch input; the idle()
        // that follows lets recomposition apply the ticked reason.
        view.node("test_tag_report_confirmation_bottom_sheet_option1").config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // A reason with no details leaves the primary Report button disabled.
        assertTrue(SemanticsProperties.Disabled in view.node("test_tag_report_sheet_primary").config)

        // Types the details through the text field's SetText action.
        view.node("test_tag_report_confirmation_bottom_sheet_additional_info")
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Spam in chat"))
        idle()
        // The node is looked up again after recomposition, so its config reflects the new enabled
        // state.
        val report = view.node("test_tag_report_sheet_primary")
        assertFalse(SemanticsProperties.Disabled in report.config)

        val root = activity.window.decorView
        // Draws the whole window, sheet included, into a bitmap of the window's size and saves it
        // as a PNG; nothing asserts on the image.
        val image = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(image))
        File("/tmp/socialui-report-sheet.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }

        report.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // One click yields exactly one UI event: a SubmitReport with the player's id, handle, two
        // flags and the typed details.
        assertEquals(
            listOf(ReportEvent.SubmitReport(PlayerReport("ben", "Ben#2", true, false, "Spam in chat"))),
            uiEvents,
        )
        // Tears the activity down and drains the looper so nothing leaks into later tests.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
