package com.quanenix.api.client.token.sdk

import app.core.network.auth.token.AuthToken
import com.quanenix.api.client.token.sdk.url.IdvUrlCreator
import cynotix.nfde45359.j81ed9c9c.e5c032c39.m07dc39ad.e27bd9834.vcf81e66a.SdkSession

/**
 * The SDK token: its value is a session token that names the applicant and the API address the
 * SDK talks to.
 */
class ApiClient @JvmOverloads constructor(
    tokenValue: String,
    appId: String? = null,
    private val urlCreator: IdvUrlCreator = IdvUrlCreator(),
) : AuthToken(tokenValue, appId) {

    private val session: SdkSession? get() = SdkSession.fromToken(tokenValue)

    val applicantUuid: String get() = session?.applicantUuid.orEmpty()

    override fun buildUrl(): String = urlCreator.create(session)
}
