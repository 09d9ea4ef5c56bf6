package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import io.reactivex.rxjava3.core.Observable
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * The classic flow's start: loads the SDK configuration from the API into the remote config, then tells whether the
 * applicant is to be asked for consent.
 */
internal class OnfidoPresenterInitializer(
    private val onfidoApiService: DocumentUploader,
    private val remoteConfig: RemoteConfig,
) {
    object Input

    sealed class Result {
        object Loading : Result()

        class Success(val shouldAskForConsent: Boolean) : Result()

        sealed class Error : Result() {
            class Exception(val cause: Throwable) : Error()

            class Certificate(val message: String) : Error()

            object Unknown : Error()
        }
    }

    fun initialize(input: Input): Observable<Result> =
        onfidoApiService.getSDKConfig()
            .doOnSuccess(remoteConfig::updateFromSdkConfiguration)
            .map<Result> { Result.Success(remoteConfig.isApplicantConsentRequired) }
            .onErrorReturn { error ->
                when (error) {
                    is SSLPeerUnverifiedException -> Result.Error.Certificate(error.message.orEmpty())
                    else -> Result.Error.Exception(error)
                }
            }
            .toObservable()
            .startWithItem(Result.Loading)
}
