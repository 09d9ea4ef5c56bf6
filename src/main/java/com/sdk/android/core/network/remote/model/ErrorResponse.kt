/*
 * Holds the message and type read from a JSON error body.
 */
package com.sdk.android.core.network.remote.model

import kotlinx.serialization.Serializable

@Serializable
internal class ErrorResponse(val message: String, val type: String)
