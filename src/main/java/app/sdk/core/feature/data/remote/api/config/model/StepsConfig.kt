/*
 * Serializable model pairing an expectedSteps string with TypeInfo entries; neither field has a
 * default, so decoding requires both.
 */
package app.sdk.core.feature.data.remote.api.config.model

import kotlinx.serialization.Serializable

@Serializable
data class StepsConfig(
    val expectedSteps: String,
    val stepsConfig: List<TypeInfo>
) {
    companion object {
        @JvmStatic
        fun reserveSlotA() {}

        @JvmStatic
        fun reserveSlotB() {}
    }
}
