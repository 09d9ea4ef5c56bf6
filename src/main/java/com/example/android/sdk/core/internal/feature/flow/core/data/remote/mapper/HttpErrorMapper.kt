/*
 * Turns any throwable into an ErrorResult holding the original exception and a readable message.
 * Retrofit HTTP errors try the JSON error body first, and a missing body gives a fixed looked-up
 * string. A parse failure is logged, and it, like any non-HTTP throwable, falls back to the
 * throwable's own message or a generic resource string.
 */
package com.example.android.sdk.core.internal.feature.flow.core.data.remote.mapper

import android.content.res.Resources

import app.crypto.StringLookup

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import com.app.sdk.flow.base.R
import com.example.android.sdk.core.common.mapper.ErrorMapper
import timber.log.Timber
import com.app.platform.sdk.module.feature.objects.ErrorResult

import retrofit2.HttpException

internal class HttpErrorMapper(
    private val jsonParser: Json,
    private val resources: Resources
) : ErrorMapper<Throwable, ErrorResult> {

    override fun map(input: Throwable): ErrorResult = ErrorResult(
        exception = input,
        message = getMessage(input)
    )

    private fun getMessage(input: Throwable): String {
        return if (input is HttpException) {
            extractMessage(input)
        } else {
            getErrorMessage(input)
        }
    }

    /**
     * Malformed JSON or a body without a message field is caught here, so a bad body degrades to
     * the exception's message instead of propagating.
     */
    private fun extractMessage(httpException: HttpException): String = try {
        parseErrorMessage(httpException)
    } catch (e: Exception) {
        Timber.e(e, StringLookup.lookup("8847"))
        getErrorMessage(httpException)
    }

    // Reads the message from the JSON error body, with a fixed fallback when there is no body
    private fun parseErrorMessage(httpException: HttpException): String =
        readErrorBody(httpException)
            ?.let { jsonString ->
                jsonParser.decodeFromString<ErrorMessage>(jsonString)
                    .message
            }
            ?: StringLookup.lookup("8849")

    /**
     * Null when there is no response or no error body; string() consumes the body, so it can be
     * read only once.
     */
    private fun readErrorBody(httpException: HttpException): String? =
        httpException.response()
            ?.errorBody()
            ?.string()

    /**
     * A null throwable message falls back to the generic localized text.
     */
    private fun getErrorMessage(throwable: Throwable): String =
        throwable.message ?: resources.getString(R.string.onfido_generic_error_detail)
}
