package support.android.internal

import app.crypto.StringLookup
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SettingsResponseJsonTest {
    // Moshi finds the hand-written SettingsResponseJsonAdapter by its name (@JsonClass(generateAdapter = true)).
    // The name is the one the adapter writes.
    private val adapter = Moshi.Builder().build().adapter(SettingsResponse::class.java)
    private val key = StringLookup.lookupSecureString("23902")

    @Test
    fun readsTheSettingsUrlAndSkipsUnknownNames() {
        val body = """{"other":{"a":[1,2]},"$key":"https://localhost/settings"}"""

        assertEquals(SettingsResponse("https://localhost/settings"), adapter.fromJson(body))
    }

    @Test
    fun missingNullOrMalformedBodiesFail() {
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"other":"x"}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"$key":null}""") }
        assertThrows(JsonEncodingException::class.java) { adapter.fromJson("""{"$key" "x"}""") }
    }
}
