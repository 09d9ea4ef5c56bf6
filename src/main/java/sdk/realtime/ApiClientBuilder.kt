package sdk.realtime

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** Builds the web-socket client of a realtime server. */
class ApiClientBuilder(private val baseUrl: String) {
    fun build(): OkHttpClient = OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build()

    override fun toString() = baseUrl
}
