/*
 * Serializable wrapper for one type string; its companion holds one empty static hook.
 */
package com.sdk.core.internal.analytics.logging.remote.api.logger

import kotlinx.serialization.Serializable

@Serializable
data class TypeInfo(
    val type: String,) {
    companion object {
        // No-op hook.
        @JvmStatic
        fun reserved4() {}
    }
}
