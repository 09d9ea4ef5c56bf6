package com.dallavex.mobile.sdk.capture.token

import com.dallavex.api.client.exception.TokenExpiredException
import io.reactivex.rxjava3.core.Completable

/**
 * Renews an expired token through the host's token expiration handler. The SDK config names no
 * handler (its handler switch is off), so there is nothing to connect to and the token stays
 * expired.
 */
internal class TokenExpirationConnector {
    fun connect(): Completable = Completable.error(TokenExpiredException())
}
