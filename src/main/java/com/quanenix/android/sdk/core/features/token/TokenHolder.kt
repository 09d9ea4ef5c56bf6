/*
 * Serves the held token as an ApiClient, casting it on each request, and lets updateToken replace
 * it with a new client that carries the fresh value and the previous app id.
 */
package com.quanenix.android.sdk.core.features.token

import app.crypto.StringLookup
import sdk.client.core.service.api.errors.MessageException
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import app.core.network.auth.token.AuthToken
import app.core.network.auth.token.TokenProvider
import com.quanenix.api.client.token.sdk.ApiClient
import com.quanenix.api.client.token.sdk.url.IdvUrlCreator

@TrackingMarker
class TokenHolder(
    private var token: AuthToken,
) : TokenProvider {

    private fun AuthToken.toSdkToken(): ApiClient = runCatching {
        this as ApiClient
    }.onFailure {
        throw MessageException(StringLookup.lookupSecureString("12101"))
    }.getOrThrow()

    override fun provideToken(): ApiClient = token.toSdkToken()

    internal fun updateToken(tokenValue: String) {
        // Checks the current token first, so a token that is not an ApiClient raises the error and
        // is left in place.
        this.token.toSdkToken()
        this.token = ApiClient(tokenValue, this.token.appId, IdvUrlCreator())
    }
}
