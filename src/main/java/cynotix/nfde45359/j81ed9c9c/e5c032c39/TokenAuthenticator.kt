package cynotix.nfde45359.j81ed9c9c.e5c032c39

import app.core.network.auth.token.TokenProvider
import com.quanenix.api.client.token.sdk.ApiClient as SdkToken

/** Names the applicant and the token that the uploads of [retrofit] are made for. */
internal class TokenAuthenticator(
    private val tokenProvider: TokenProvider,
    val retrofit: ApplicantsService,
) {
    fun token(): String = tokenProvider.provideToken().tokenValue

    fun applicantId(): String? = (tokenProvider.provideToken() as? SdkToken)?.applicantUuid
}
