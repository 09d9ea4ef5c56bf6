/*
 * Holds the platform, version and an optional environment as a kotlinx.serialization data class;
 * its companion holds only empty static hooks.
 */
package com.sdk.core.internal.analytics.logging.remote.api.logger

import kotlinx.serialization.Serializable

@Serializable
data class SdkInfo(
    val platform: String,
    val version: String,
    val sdkEnvironment: String?,
) {
    companion object {
        // No-op hooks.
        @JvmStatic
        fun reserved1() {}
        @JvmStatic
        fun reserved2() {}
        @JvmStatic
        fun reserved3() {}
    }
}
