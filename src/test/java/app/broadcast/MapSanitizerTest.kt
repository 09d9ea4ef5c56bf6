package app.broadcast

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MapSanitizerTest {

    @Test
    fun keepsStringKeysFormatsDatesAndNormalizesNestedMaps() {
        val date = Date(86_400_000L + 3_723_000L) // 1970-01-02 01:02:03 UTC
        val list = listOf(1, 2)
        val input = linkedMapOf<Any, Any?>(
            "when" to date,
            7 to "dropped",
            "nested" to mapOf<Any, Any>("at" to date, 8 to "dropped too"),
            "list" to list,
            "none" to null,
        )

        val result = input.normalizeMap()

        assertEquals(listOf("when", "nested", "list", "none"), result.keys.toList())
        assertEquals("1970-01-02 01:02:03", result["when"])
        assertEquals(mapOf("at" to "1970-01-02 01:02:03"), result["nested"])
        assertSame(list, result["list"])
        assertEquals(null, result["none"])
        // One warning per map that holds non-String keys: the outer map and the nested one.
        val warnings = ShadowLog.getLogsForTag("LinkedHashMap")
        assertEquals(listOf(Log.WARN, Log.WARN), warnings.map { it.type })
    }

    @Test
    fun aMapWithOnlyStringKeysWarnsNothing() {
        val result = linkedMapOf<Any, Any>("a" to 1).normalizeMap()

        assertEquals(mapOf("a" to 1), result)
        assertEquals(emptyList<Any>(), ShadowLog.getLogsForTag("LinkedHashMap"))
    }
}
