/*
 * Converts Date values to and from one string, using a single shared SimpleDateFormat. Both its
 * pattern and the descriptor's serial name come from StringLookup keys, resolved when the object
 * is first initialized.
 */
package com.client.sdk.api.serialization

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import app.crypto.StringLookup

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(StringLookup.lookupSecureString("18593"), PrimitiveKind.STRING)

    /**
     * Built once with Locale.ENGLISH, so month and day names format and parse the same whatever
     * the device locale is.
     */
    private val formatter = SimpleDateFormat(
        StringLookup.lookupSecureString("18594"), Locale.ENGLISH
    )

    override fun deserialize(decoder: Decoder): Date {
        // Parsing starts at index 0 and stops where the pattern match ends, so any text after the
        // date is ignored rather than rejected.
        return formatter.parse(decoder.decodeString(), ParsePosition(0))
    }

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(formatter.format(value))
    }
}
