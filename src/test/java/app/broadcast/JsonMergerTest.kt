package app.broadcast

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonMergerTest {

    enum class CardKind { BANNER, CONTROL }

    @Test
    fun mergeLetsTheNewerObjectWinAndLeavesBothInputsAlone() {
        val old = JSONObject("""{"a":1,"b":{"x":1,"y":2}}""")
        val newer = JSONObject("""{"b":{"x":3},"c":true}""")

        val merged = mergeJson(old, newer)

        assertEquals(1, merged.getInt("a"))
        assertEquals("""{"x":3}""", merged.getJSONObject("b").toString())
        assertTrue(merged.getBoolean("c"))
        assertEquals(2, old.length())
        assertEquals(2, newer.length())
        assertEquals(merged.toString(), (old + newer).toString())
    }

    @Test
    fun jsonEqualsComparesKeysAndNestedObjects() {
        val target = JSONObject("""{"event":"open","props":{"id":7,"tag":"x"}}""")

        assertTrue(jsonEquals(target, JSONObject("""{"props":{"tag":"x","id":7},"event":"open"}""")))
        assertFalse(jsonEquals(target, JSONObject("""{"event":"open","props":{"id":8,"tag":"x"}}""")))
        assertFalse(jsonEquals(target, JSONObject("""{"event":"open","other":{"id":7,"tag":"x"}}""")))
        assertFalse(jsonEquals(target, JSONObject("""{"event":"open"}""")))
        assertTrue(jsonEquals(null, null))
        assertFalse(jsonEquals(target, null))
    }

    @Test
    fun optStringOrNullIsNullForAMissingKeyOrAJsonNull() {
        val json = JSONObject("""{"name":"n","none":null,"count":3}""")

        assertEquals("n", json.optStringOrNull("name"))
        assertEquals("3", json.optStringOrNull("count"))
        assertNull(json.optStringOrNull("none"))
        assertNull(json.optStringOrNull("missing"))
    }

    @Test
    fun optEnumMatchesTheNameInAnyCaseElseGivesTheDefault() {
        val json = JSONObject("""{"kind":"banner","bad":"poster"}""")

        assertEquals(CardKind.BANNER, optEnum(json, "kind", CardKind::class.java, null))
        assertEquals(CardKind.CONTROL, optEnum(json, "bad", CardKind::class.java, CardKind.CONTROL))
        assertEquals(CardKind.CONTROL, optEnum(json, "missing", CardKind::class.java, CardKind.CONTROL))
        assertEquals(CardKind.BANNER, optEnum<CardKind>(json, "kind"))
        assertNull(optEnum<CardKind>(json, "bad"))
        assertEquals(CardKind.CONTROL, optEnum(json, "missing", CardKind.CONTROL))
    }

    @Test
    fun toStringListGivesEachElementAsText() {
        assertEquals(listOf("a", "2", "true"), JSONArray("""["a",2,true]""").toStringList())
        assertEquals(emptyList<String>(), (null as JSONArray?).toStringList())
    }
}
