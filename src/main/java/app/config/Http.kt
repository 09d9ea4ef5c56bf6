package app.config

import java.net.HttpURLConnection
import java.net.URL

/** Opens the engagement SDK's HTTP connections; [Default] opens them through java.net. */
interface Http {
    fun openConnection(url: URL): HttpURLConnection

    companion object Default : Http {
        override fun openConnection(url: URL): HttpURLConnection = url.openConnection() as HttpURLConnection
    }
}
