package app.logging

import android.util.Log
import app.logging.EngagementLogger.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class EngagementLoggerTest {

    @Test
    fun writesALineOnlyWhenAndroidsLevelForTheTagLetsItThrough() {
        var built = false
        Logger2.log("SyncTag", LogLevel.V) { built = true; "verbose" }
        // Android's default level for a tag is INFO: the verbose line is dropped and its text never built.
        assertFalse(built)
        assertTrue(ShadowLog.getLogsForTag("SyncTag").isEmpty())

        val failure = IllegalStateException("boom")
        cards.sync.support.Logger.logTagged("SyncTag", cards.sync.support.Logger.Priority.W, failure) { "warning" }
        val warning = ShadowLog.getLogsForTag("SyncTag").single()
        assertEquals(Log.WARN, warning.type)
        assertEquals("warning", warning.msg)
        assertSame(failure, warning.throwable)

        ShadowLog.setLoggable("SyncTag", Log.VERBOSE)
        cards.sync.broadcast.Logger2.log("SyncTag", cards.sync.broadcast.Logger2.LogLevel.V) { "verbose" }
        assertEquals(Log.VERBOSE, ShadowLog.getLogsForTag("SyncTag").last().type)
    }

    @Test
    fun buildsTheTagFromANameAClassOrTheSourceObject() {
        with(cards.sync.logging.Logger2) {
            this@EngagementLoggerTest.log(cards.sync.logging.Logger2.LogLevel.E) { "from this" }
        }
        assertEquals("from this", ShadowLog.getLogsForTag("EngagementLoggerTest").single().msg)

        assertEquals("EngagementLoggerTest", Logger2.tagFor(EngagementLoggerTest::class.java))
        // Android's tag limit for Log.isLoggable is 23 characters.
        assertEquals("ABCDEFGHIJKLMNOPQRSTUVW", Logger2.createTag("ABCDEFGHIJKLMNOPQRSTUVWXYZ"))

        Logger2.e(tag = "Settings", message = "failed", throwable = null)
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Settings").single().type)
    }
}
