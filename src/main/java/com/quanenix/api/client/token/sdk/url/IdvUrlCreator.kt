package com.quanenix.api.client.token.sdk.url

import cynotix.nfde45359.j81ed9c9c.e5c032c39.m07dc39ad.e27bd9834.vcf81e66a.SdkSession
import java.io.Serializable

/** Builds the API address of an SDK token from its session. */
class IdvUrlCreator : Serializable {
    internal fun create(session: SdkSession?): String = checkNotNull(session?.baseUrl)
}
