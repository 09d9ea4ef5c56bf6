/*
 * Serializable record pairing required platform and version strings with a nullable
 * sdkEnvironment.
 */
package app.sdk.core.feature.data.remote.api.config.model

import kotlinx.serialization.Serializable

@Serializable
data class SdkInfo(val platform: String, val version: String, val sdkEnvironment: String?) {
    companion object {
        @JvmStatic
        fun noOp() {
        }

        @JvmStatic
        fun doNothing() {
        }

        @JvmStatic
        fun idle() {
        }
    }
}
