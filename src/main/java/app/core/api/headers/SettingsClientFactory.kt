/*
 * Builds a settings client. create turns the version and OS strings into one header interceptor
 * and hands it, with the cache directory, to createHttpClient. It then adds a Moshi parser that
 * reads dates as RFC 3339 and wraps the generated SettingsRestApi, together with the full settings
 * URL, in a SettingsRestClient. Every call builds a fresh client.
 */
package app.core.api.headers

import app.crypto.StringLookup
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.util.Date

/**
 * Provides Settings API client.
 */
internal object SettingsClientFactory {
    /**
     * Disk cache cap in bytes: 20 × 1024 × 1024 = 20,971,520.
     */
    private const val CACHE_SIZE = 20L * 1024L * 1024L // 20 MB

    private fun createHttpClient(interceptors: Set<Interceptor>, cacheDir: File): OkHttpClient =
        OkHttpClient.Builder()
            .apply {
                interceptors.forEach(::addInterceptor)
            }
            .cache(
                Cache(
                    directory = cacheDir,
                    maxSize = CACHE_SIZE
                )
            )
            .build()

    fun create(
        settingsUrl: String,
        versionName: String,
        osVersion: String,
        cacheDir: File
    ): SettingsRestClient {
        val client = createHttpClient(
            interceptors = setOf(
                HeaderProvider(
                    versionName = versionName,
                    osVersion = osVersion
                )
                    .createHeaderInterceptor()
            ),
            cacheDir = cacheDir
        )
        val moshi: Moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .build()
        // Cuts the URL after its last occurrence of the looked-up separator and puts the separator
        // back; if the URL has no separator, substringBeforeLast returns the whole URL, so the
        // separator is simply appended.
        val baseUrl = settingsUrl.substringBeforeLast(StringLookup.lookupSecureString("24019")) + StringLookup.lookupSecureString("24019")
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(SettingsRestApi::class.java)
            .let { SettingsRestClient(it, settingsUrl) }
    }
}
