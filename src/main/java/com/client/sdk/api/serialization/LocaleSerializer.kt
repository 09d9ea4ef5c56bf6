/*
 * Encodes a Locale as a LocaleInfo structure, so only its language and country are written.
 */
package com.client.sdk.api.serialization

import java.util.Locale

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocaleSerializer : KSerializer<Locale> {
    /**
     * Reusing LocaleInfo's generated descriptor makes the encoded form a two-field structure.
     */
    override val descriptor: SerialDescriptor = LocaleInfo.serializer().descriptor

    override fun deserialize(decoder: Decoder): Locale {
        val info = decoder.decodeSerializableValue(LocaleInfo.serializer())
        // Variant, script and extensions are not carried, so decoding restores only language and
        // country.
        return Locale(info.language, info.country)
    }

    override fun serialize(encoder: Encoder, value: Locale) {
        encoder.encodeSerializableValue(
            LocaleInfo.serializer(),
            LocaleInfo(value.language, value.country)
        )
    }
}
