package com.client.sdk.api.serialization

import java.util.Date
import java.util.Locale
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class SerializersTest {

    @Test
    fun localeRoundTripsAsLanguageAndCountry() {
        val json = Json.encodeToString(LocaleSerializer, Locale("en", "GB"))
        assertEquals("""{"language":"en","country":"GB"}""", json)
        assertEquals(Locale("en", "GB"), Json.decodeFromString(LocaleSerializer, json))
    }

    @Test(expected = SerializationException::class)
    fun localeWithoutCountryIsRejected() {
        Json.decodeFromString(LocaleSerializer, """{"language":"en"}""")
    }

    @Test
    fun dateRoundTripsThroughItsPatternAndIgnoresTrailingText() {
        val encoded = Json.encodeToString(DateSerializer, Date(1_700_000_000_000))
        val decoded = Json.decodeFromString(DateSerializer, encoded)
        assertEquals(encoded, Json.encodeToString(DateSerializer, decoded))

        val text = Json.decodeFromString(String.serializer(), encoded)
        val withTail = Json.encodeToString(String.serializer(), text + " trailing")
        assertEquals(decoded, Json.decodeFromString(DateSerializer, withTail))
    }
}
