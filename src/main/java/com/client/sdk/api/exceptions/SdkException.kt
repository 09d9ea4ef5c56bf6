package com.client.sdk.api.exceptions

/** An error of the SDK itself rather than of the request it made. */
open class SdkException(message: String? = null) : Exception(message)
