/*
 * Serializable shape of a JSON error body; only its message field is read.
 */
package com.example.android.sdk.core.internal.feature.flow.core.data.remote.mapper

import kotlinx.serialization.Serializable

@Serializable
internal data class ErrorMessage(
    val message: String
)
