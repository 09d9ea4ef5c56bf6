package com.sdk.android.core.internal.util

import retrofit2.HttpException

/** The error body an HTTP error came with, or null for any other failure. */
internal fun extractMessage(throwable: Throwable): String? =
    (throwable as? HttpException)?.response()?.errorBody()?.string()

internal fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
