/*
 * Builds the HTTP stack and hands out API interfaces through Dagger. One Json configuration from
 * JsonSettings serves two clients: a base OkHttpClient carrying the InterceptorProvider
 * interceptors, from which provideRetrofit derives a logging, time-limited client for the
 * Retrofit-created LivenessApi, while provideFetcher wraps the same base client in an ApiFetcher
 * that creates the remaining API interfaces and backs the ApiClient. None of the @Provides methods
 * carries a scope, so Dagger runs them anew for each injection.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network

import app.crypto.StringLookup
import com.app.sdk.core.data.documents.repository.supported.remote.di.SupportedDocumentsApi
import com.app.sdk.flow.base.SdkConfig as CaptureConfig
import com.app.sdk.flow.base.analytics.IdentityInteractor
import com.app.mobile.sdk.capture.internal.network.InterceptorProvider
import com.quanenix.android.sdk.core.features.token.TokenHolder
import app.sdk.core.feature.data.remote.api.config.model.AnalyticsApi
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import com.sdk.core.internal.analytics.logging.remote.api.logger.LogService
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsApi
import com.example.identity.sdk.core.ui.capture.factory.video.LivenessApi
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.ProofOfAddressApi
import app.sdk.core.presentation.flow.ui.consent.data.ApplicantConsentApi
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network.NetworkConstants.Companion.NETWORK_CONNECT_TIMEOUT_MS
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network.NetworkConstants.Companion.NETWORK_READ_TIMEOUT_MS
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network.NetworkConstants.Companion.NETWORK_WRITE_TIMEOUT_MS
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiClientFactory
import cynotix.nfde45359.j81ed9c9c.e5c032c39.JsonSettings
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiClient
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher
import dagger.Module
import dagger.Provides
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import java.util.concurrent.TimeUnit

@OptIn(ExperimentalSerializationApi::class)
@Module
@TrackingMarker
internal object FetcherProviderModule {

    /**
     * Used by the Retrofit converter, ApiFetcher and ApiClient alike, so all of them encode and
     * decode with the settings from JsonSettings.
     */
    @Provides
    fun provideJson(): Json {
        return JsonSettings.getJsonParser()
    }

    @Provides
    fun provideOkHttpClient(interceptorProvider: InterceptorProvider): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // Interceptors are added in the order getInterceptors returns them, and OkHttp runs
            // application interceptors in that order on each call.
            interceptorProvider.getInterceptors()
                .forEach { interceptor -> addInterceptor(interceptor) }
        }.build()
    }

    @Provides
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        json: Json
    ): Retrofit {

        // BASIC logs only request and response lines, not headers or bodies.
        val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }
        // newBuilder leaves the injected client unchanged; the derived client keeps its
        // interceptors, with logging running after them, and each timeout is 5000 ms, so a stalled
        // connect, read or write fails after five seconds. Turning off retryOnConnectionFailure
        // makes a dropped connection surface as an error instead of a silent retry.
        val modifiedClient: OkHttpClient = okHttpClient.newBuilder()
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(NETWORK_CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(NETWORK_READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(NETWORK_WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(false)
            .build()
        // The call adapter lets API methods return RxJava 3 types; bodies are converted with the
        // injected Json under a media type from StringLookup, and the base URL also comes from
        // StringLookup rather than from the config used by provideFetcher.
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(json.asConverterFactory(StringLookup.lookupSecureString("8652").toMediaType()))
            .client(modifiedClient)
            .baseUrl(StringLookup.lookupSecureString("8653"))
            .build()
    }

    @Provides
    fun provideFetcher(
        okHttpClient: OkHttpClient,
        tokenProvider: TokenHolder,
        onfidoConfig: CaptureConfig,
        identityInteractor: IdentityInteractor,
        json: Json,
    ): ApiFetcher {

        // When the config's baseUrl is null, the URL is built from the current token and
        // isOnfidoBaseUrlDefined is false; when a baseUrl is set, the elvis skips provideToken
        // entirely and the flag is true. Pinning hashes and SDK identity values pass through
        // unchanged.
        return ApiFetcher.create(
            baseOkHttpClient = okHttpClient,
            tokenHolder = tokenProvider,
            baseOnfidoUrl = onfidoConfig.baseUrl ?: tokenProvider.provideToken().buildUrl(),
            pinnedCertificatePublicKeyHashes = onfidoConfig.apiCertificatePinningPKHashes,
            isOnfidoBaseUrlDefined = onfidoConfig.baseUrl != null,
            sdkVersion = identityInteractor.sdkVersion,
            sdkVariant = identityInteractor.sdkVariant,
            sdkPlatform = identityInteractor.wrapperSdkPlatform,
            platformVersion = identityInteractor.wrapperSdkVersion,
            json = json,
        )
    }

    @Provides
    fun provideMetadataApi(fetcher: ApiFetcher): ProofOfAddressApi =
        fetcher.api(ProofOfAddressApi::class.java)

    /**
     * The one API here created by Retrofit rather than ApiFetcher, so its calls get the logging,
     * timeouts and base URL set in provideRetrofit.
     */
    @Provides
    fun provideLivenessApi(retrofit: Retrofit): LivenessApi = retrofit.create(LivenessApi::class.java)

    @Provides
    fun provideFaceApi(fetcher: ApiFetcher): PerformanceAnalyticsApi =
        fetcher.api(PerformanceAnalyticsApi::class.java)

    /**
     * Combines the token holder and fetcher with the SDK source and version from
     * IdentityInteractor.
     */
    @Provides
    fun provideSourceApi(
        tokenProvider: TokenHolder,
        fetcher: ApiFetcher,
        identityInteractor: IdentityInteractor,
        json: Json,
    ): ApiClient =
        ApiClientFactory.create(
            tokenProvider, fetcher,
            identityInteractor.sdkSource,
            identityInteractor.sdkVersion,
            json,
        )

    @Provides
    fun provideDocumentApi(fetcher: ApiFetcher): ApplicantConsentApi =
        fetcher.api(ApplicantConsentApi::class.java)
    @Provides
    fun provideUploadApi(fetcher: ApiFetcher): SupportedDocumentsApi =
        fetcher.api(SupportedDocumentsApi::class.java)

    /**
     * Hands Dagger the InterceptorProvider object itself rather than constructing one, so every
     * injection gets that same instance.
     */
    @Provides
    fun provideInterceptorProvider(): InterceptorProvider = InterceptorProvider

    @Provides
    fun provideStatusApi(fetcher: ApiFetcher): LogService =
        fetcher.api(LogService::class.java)

    @Provides
    fun provideConfigApi(fetcher: ApiFetcher): AnalyticsApi =
        fetcher.api(AnalyticsApi::class.java)

}
