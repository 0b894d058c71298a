/*
 * Checks the share helpers on CpuFrequencyMetricsCollectorInitializer1: diff builds the preview
 * link from a path with or without a leading slash, CompositeMetrics joins title, description and
 * link on newlines unless the config's own builder returns text, and putMetric writes a preview
 * image into the cache and returns a content URI from the app's file provider.
 */
package com.netflix.mediaclient.util

import com.example.hostgame.HostAppRunner
import com.netflix.games.sharing.ShareSheetConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(HostAppRunner::class)
class ShareUtilsTest {

    @Test
    fun shareTextEndsWithThePreviewLinkBuiltFromThePath() {
        val config = ShareSheetConfig(title = "Game", description = "Play it", path = "games/1")
        val link = CpuFrequencyMetricsCollectorInitializer1.diff(path = config.path)
        assertEquals("https://netflix.com/games/1", link)
        // "games/1" and "/games/1" must give the same link, so a leading slash is not doubled.
        assertEquals(link, CpuFrequencyMetricsCollectorInitializer1.diff(path = "/games/1"))
        assertEquals("Game\nPlay it\n$link",
            CpuFrequencyMetricsCollectorInitializer1.CompositeMetrics(config = config, previewLink = link))
    }

    @Test
    fun customTextIsUsedUnlessTheBuilderDeclines() {
        // The trailing lambda gets title, description and link; when it returns null, the default
        // three-line text is used instead.
        val custom = ShareSheetConfig("T", "D", "p") { t, _, link -> "$t at $link" }
        assertEquals("T at L", CpuFrequencyMetricsCollectorInitializer1.CompositeMetrics(config = custom, previewLink = "L"))
        val declining = ShareSheetConfig("T", "D", "p") { _, _, _ -> null }
        assertEquals("T\nD\nL", CpuFrequencyMetricsCollectorInitializer1.CompositeMetrics(config = declining, previewLink = "L"))
    }

    @Test
    fun previewImageIsServedByTheAppsFileProvider() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test when no URI comes back, and the file under cacheDir must also be
        // non-empty.
        val uri = CpuFrequencyMetricsCollectorInitializer1.putMetric(context = app)!!
        assertEquals("content", uri.scheme)
        assertEquals("${app.packageName}.fileprovider", uri.authority)
        assertTrue(File(app.cacheDir, "images/share_preview.png").length() > 0)
    }
}
