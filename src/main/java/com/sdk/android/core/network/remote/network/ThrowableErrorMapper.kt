/*
 * Maps a Throwable to a failure. A non-empty extracted message is parsed as a JSON ErrorResponse,
 * and its type chooses server or API failure; otherwise the result is a network failure.
 */
package com.sdk.android.core.network.remote.network

import javax.inject.Inject

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import app.crypto.StringLookup

import cynotix.nfde45359.core.ErrorTypes
import com.sdk.android.core.internal.util.extractMessage
import com.sdk.android.core.internal.util.isNotNullOrEmpty
import com.example.android.sdk.core.common.mapper.ErrorMapper
import com.sdk.android.core.network.remote.model.ErrorResponse

internal class ThrowableErrorMapper @Inject constructor(private val jsonParser: Json) :
    ErrorMapper<Throwable, ErrorTypes.Failure> {

    override fun map(input: Throwable): ErrorTypes.Failure {
        val message = extractMessage(input)
        return if (message.isNotNullOrEmpty()) {
            // Text that is not valid ErrorResponse JSON makes decodeFromString throw out of map.
            val error: ErrorResponse = jsonParser.decodeFromString(message!!)
            // Only this looked-up type yields ServerFailure, which keeps no throwable; all other
            // types give ApiFailure.
            if (error.type == StringLookup.get("17534")) {
                ErrorTypes.Failure.ServerFailure(error.message)
            } else {
                ErrorTypes.Failure.ApiFailure(error.message, throwable = input)
            }
        } else {
            // input.message is used here, or a looked-up fallback when it is null.
            ErrorTypes.Failure.NetworkFailure(
                input.message ?: StringLookup.get("17535"),
                input
            )
        }
    }
}
