package app.feature.data.remote.model

import kotlinx.serialization.Serializable

/**
 * All fields default to false or 0, so a missing key in serialized input decodes as no NFC, no
 * CAN, no PIN, length 0.
 */
@Serializable
data class CardCapabilities(
    val hasNFC: Boolean = false,    // Does phone have NFC

    val hasCan: Boolean = false,   // Does Card have CAN
    val hasPin: Boolean = false,    // Does Card have Pin

    val canLength: Int = 0,         //CAN length
    val pinLength: Int = 0,         //PIN length
) {
    companion object {
        @JvmStatic
        fun doNothingA() {}
        @JvmStatic
        fun doNothingB() {}
        @JvmStatic
        fun doNothingC() {}
        @JvmStatic
        fun doNothingD() {}
        @JvmStatic
        fun doNothingE() {}
    }
}
