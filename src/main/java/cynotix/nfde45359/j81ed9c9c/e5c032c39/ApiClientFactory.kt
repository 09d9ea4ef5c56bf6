/*
 * Builds the ApiClient the rest of the program talks to. It reads the provider's token once and,
 * for a demo token, returns a client built only from the Json instance. Otherwise it builds a
 * client whose authenticator and every service share one Retrofit taken from the fetcher's
 * applicants property.
 */
package cynotix.nfde45359.j81ed9c9c.e5c032c39

import kotlin.jvm.JvmStatic

import kotlinx.serialization.json.Json

import app.core.network.auth.token.TokenProvider
import app.feature.data.remote.demo.DemoVerificationApi as DemoApiClient

/**
 * Creates client instances based on given configuration
 */
internal object ApiClientFactory {

    @JvmStatic
    fun create(
        tokenProvider: TokenProvider,
        onfidoFetcher: ApiFetcher,
        sdkSource: String?,
        sdkVersion: String?,
        json: Json
    ): ApiClient {

        // The token is read only here, so a client built with a demo token stays a demo client
        // even if the provider later returns another token.
        val token = tokenProvider.provideToken()

        return if (token.isDemoToken()) {
            DemoApiClient(json)
        } else {
            val retrofit = onfidoFetcher.applicants
            // The default shared jsonParser is used here, not the json argument, which only the
            // demo client receives.
            val errorParser = ApiErrorParser.newInstance()

            ApiClientImpl(
                tokenAuthenticator = TokenAuthenticator(
                    tokenProvider = tokenProvider,
                    retrofit = retrofit
                ),
                checkService = CheckService(retrofit),
                documentService = DocumentService(retrofit),
                livenessService = LivenessService(retrofit),
                workflowService = WorkflowService(retrofit),
                reportService = ReportService(retrofit),
                errorParser = errorParser,
                videoService = VideoService(retrofit),
                sdkSource = sdkSource,
                sdkVersion = sdkVersion,
            )
        }
    }
}
