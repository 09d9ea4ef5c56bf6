package cynotix.nfde45359.j81ed9c9c.e5c032c39

import app.core.network.auth.token.TokenProvider
import com.app.network.api.annotation.ApiVersion
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * Makes the identity API's Retrofit services: the API address (a call's ApiVersion goes first in its path), the SDK
 * token on each call, JSON bodies.
 */
class ApiFetcher private constructor(private val retrofit: Retrofit) {

    val applicants: ApplicantsService by lazy { api(ApplicantsService::class.java) }

    fun <T> api(service: Class<T>): T = retrofit.create(service)

    companion object {
        @JvmStatic
        fun create(
            baseOkHttpClient: OkHttpClient,
            tokenHolder: TokenProvider,
            baseOnfidoUrl: String,
            pinnedCertificatePublicKeyHashes: List<String>?,
            isOnfidoBaseUrlDefined: Boolean,
            sdkVersion: String?,
            sdkVariant: String?,
            sdkPlatform: String?,
            platformVersion: String?,
            json: Json,
        ): ApiFetcher {
            val basePath = baseOnfidoUrl.toHttpUrl().encodedPath
            val client = baseOkHttpClient.newBuilder().addInterceptor { chain ->
                val request = chain.request()
                val token = tokenHolder.provideToken().tokenValue
                val version = request.tag(Invocation::class.java)?.method()?.getAnnotation(ApiVersion::class.java)?.version
                val path = request.url.encodedPath
                val url = if (version == null) request.url
                else request.url.newBuilder().encodedPath(
                    if (path.startsWith(basePath)) "$basePath$version/${path.removePrefix(basePath)}" else "/$version$path"
                ).build()
                chain.proceed(request.newBuilder().url(url).header("Authorization", "Bearer $token").build())
            }
            if (pinnedCertificatePublicKeyHashes != null) {
                val host = baseOnfidoUrl.toHttpUrl().host
                client.certificatePinner(
                    CertificatePinner.Builder().apply { pinnedCertificatePublicKeyHashes.forEach { add(host, it) } }.build()
                )
            }
            return ApiFetcher(
                Retrofit.Builder()
                    .baseUrl(baseOnfidoUrl)
                    .client(client.build())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                    .build()
            )
        }
    }
}
