package chat.conversation.client.effect.rest

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.io.File
import java.util.Date
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.client.messaging.effect.data.model.FormField2
import com.client.messaging.effect.data.model.Message
import com.client.messaging.effect.data.model.SelectFormFieldJsonAdapter
import com.client.messaging.effect.data.model.SendMessageJsonAdapter
import com.client.messaging.effect.data.model.TextEntryJsonAdapter
import com.client.messaging.effect.data.model.TextMessageJsonAdapter
import com.client.messaging.effect.data.model.UserProfileJsonAdapter
import sdk.chat.core.effect.realtime.AppMakerInfoJsonAdapter
import sdk.chat.core.effect.realtime.Conversation as RealtimeConversation
import sdk.network.HeaderInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds Retrofit-backed REST clients. Each create call makes a new OkHttpClient and Retrofit, but
 * all of them share the converter from buildMoshi and one disk cache, and every request carries
 * defaultHeaders plus that client's own headers.
 */
class RestClientFactory(
    private val defaultHeaders: Set<Pair<String, suspend () -> String>>,
    private val restClientFiles: RestClientFiles,
    private val cacheDir: File,
) {

    /**
     * Created once, when the factory is constructed, so buildMoshi runs right away and every
     * Retrofit instance reuses the same Moshi setup.
     */
    private val converterFactory = MoshiConverterFactory.create(buildMoshi())

    /**
     * The Cache on cacheDir is only opened when the first HTTP client is built. Later clients
     * reuse this instance rather than opening a second cache on the same directory.
     */
    private val cache by lazy { Cache(cacheDir, CACHE_SIZE) }

    private fun buildHttpClient(interceptors: Set<Interceptor>): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder()

        // OkHttp runs application interceptors in the order they are added, and setOf keeps
        // insertion order, so HeaderInterceptor runs before the logging interceptor.
        interceptors.forEach { clientBuilder.addInterceptor(it) }
        // Every client built by this factory shares one Cache on cacheDir, capped at CACHE_SIZE.
        clientBuilder.cache(cache)

        return clientBuilder.build()
    }

    /**
     * Appends "/" unless baseUrl already ends with the looked-up suffix, then wires in the given
     * client and the shared Moshi converter.
     */
    private fun buildRetrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit {
        // Retrofit base URLs must end with a slash
        val fixedBaseUrl = if (baseUrl.endsWith(StringLookup.lookupSecureString("26201"))) baseUrl else "$baseUrl/"

        return Retrofit.Builder()
            .baseUrl(fixedBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()
    }

    /**
     * Builds a new OkHttpClient and Retrofit on every call. With the default empty headers,
     * requests carry only defaultHeaders.
     */
    private fun createRestApi(
        baseUrl: String,
        headers: Set<Pair<String, suspend () -> String>> = setOf(),
    ): RestApi {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        httpLoggingInterceptor.redactHeader(StringLookup.lookupSecureString("26203"))
        
        // Header values are suspend suppliers, not fixed strings. The client-specific pairs are
        // merged with defaultHeaders into one set for a single HeaderInterceptor.
        val interceptors = setOf(
            HeaderInterceptor(defaultHeaders + headers),
            httpLoggingInterceptor
        )
        val okHttpClient = buildHttpClient(interceptors)

        val retrofit = buildRetrofit(baseUrl, okHttpClient)

        // Retrofit creates a runtime proxy that implements RestApi's annotated methods over this
        // client.
        return retrofit.create(RestApi::class.java)
    }

    /**
     * Adds one header whose supplier always returns appId.
     */
    fun createAppRestClient(
        appId: String,
        baseUrl: String,
    ): AppRestClient {
        return AppRestClient(
            appId,
            createRestApi(baseUrl, setOf(StringLookup.lookupSecureString("26207") to { appId })),
        )
    }

    /**
     * Uses only defaultHeaders. integrationId is passed to the client and is not sent as a header
     * here.
     */
    fun createIntegrationRestClient(
        integrationId: String,
        baseUrl: String,
    ): IntegrationRestClient {
        return IntegrationRestClient(
            integrationId,
            createRestApi(baseUrl),
        )
    }

    /**
     * Adds two headers, one supplying appId and one supplying clientId. appUserId and
     * restClientFiles go to the client itself.
     */
    fun createUserRestClient(
        appId: String,
        appUserId: String,
        baseUrl: String,
        clientId: String
    ): UserRestClient {
        return UserRestClient(
            appId,
            appUserId,
            createRestApi(
                baseUrl, setOf(
                    StringLookup.lookupSecureString("26214") to { appId },
                    StringLookup.lookupSecureString("26215") to { clientId }
                )
            ),
            restClientFiles,
        )
    }

    companion object {
        /**
         * 20 × 1024 × 1024 = 20,971,520 bytes, the most the shared cache may hold on disk.
         */
        private const val CACHE_SIZE = 20L * 1024L * 1024L

        /** The adapters of the nested and differently named DTOs, which Moshi's lookup by name does not find. */
        private val nestedAdapters = JsonAdapter.Factory { type, _, moshi ->
            when (type) {
                // Each listed class gets its adapter built with the passed Moshi, so fields inside
                // it resolve through the same instance. Any other type returns null and Moshi
                // moves on to its other adapters.
                Message.TextMessage::class.java -> TextMessageJsonAdapter(moshi)
                Message.ListMessage::class.java -> SendMessageJsonAdapter(moshi)
                FormField2.TextFormField::class.java -> TextEntryJsonAdapter(moshi)
                FormField2.EmailFormField::class.java -> UserProfileJsonAdapter(moshi)
                FormField2.SelectFormField::class.java -> SelectFormFieldJsonAdapter(moshi)
                RealtimeConversation::class.java -> AppMakerInfoJsonAdapter(moshi)
                else -> null
            }
        }

        /**
         * Moshi asks factories in the order they were added. A polymorphic factory only handles
         * its exact base type, Message or FormField2, and picks the subtype from the value under
         * the shared label key. The subtype classes themselves are then served by nestedAdapters,
         * and Date values use RFC 3339 strings.
         */
        internal fun buildMoshi(): Moshi {
            return Moshi.Builder().add(
                PolymorphicJsonAdapterFactory.of(
                    Message::class.java, StringLookup.lookupSecureString("26106")
                ).withSubtype(Message.TextMessage::class.java, StringLookup.lookupSecureString("26107"))
                    .withSubtype(Message.ListMessage::class.java, StringLookup.lookupSecureString("26108"))
            ).add(
                PolymorphicJsonAdapterFactory.of(
                    FormField2::class.java, StringLookup.lookupSecureString("26106")
                ).withSubtype(FormField2.TextFormField::class.java, StringLookup.lookupSecureString("26107"))
                    .withSubtype(FormField2.EmailFormField::class.java, StringLookup.lookupSecureString("26109"))
                    .withSubtype(FormField2.SelectFormField::class.java, StringLookup.lookupSecureString("26110"))
            ).add(
                Date::class.java, Rfc3339DateJsonAdapter()
            ).add(nestedAdapters).build()
        }
    }

}
