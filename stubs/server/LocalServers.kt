/*
 * Stand-in: the parts' backends (identity API, chat server, engagement endpoint, recorder upload endpoint) can't be
 * had. Each part's replacement is a Dispatcher in this folder; this file serves them together on the one local
 * address the launcher reads from its string resource `local_server` (http://localhost:<port>/).
 */
package server

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

object LocalServers {
    /** Each part's replacement; one answers null for a path that is not its own. */
    fun interface Part {
        fun answer(request: RecordedRequest): MockResponse?
    }

    /** The replacements the start command serves. */
    val parts = mutableListOf<Part>()

    init {
        parts += IdentityApiServer
        parts += EngagementServer // the engagement SDK's endpoint
        parts += RecorderServer // the session recorder's upload endpoint
        parts += ChatServer // the chat server
    }

    /** Starts one server on [port] that hands each request to the first part that answers it. */
    fun start(port: Int): MockWebServer = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                parts.firstNotNullOfOrNull { it.answer(request) } ?: MockResponse().setResponseCode(404)
        }
        start(port)
    }
}
