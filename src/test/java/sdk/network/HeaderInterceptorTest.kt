package sdk.network

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

class HeaderInterceptorTest {
    private val server = MockWebServer()

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.shutdown()

    private fun send(client: OkHttpClient) {
        client.newCall(Request.Builder().url(server.url("/")).build()).execute().close()
    }

    @Test
    fun addsNfdNormalisedHeadersAndAsksTheSuppliersOnEveryRequest() {
        var calls = 0
        val interceptor = HeaderInterceptor(
            setOf(
                // KELVIN SIGN and GREEK QUESTION MARK decompose (NFD) to "K" and ";"
                "X-Name" to suspend { "\u212Aey\u037E" },
                "X-Count" to suspend { (++calls).toString() },
            )
        )
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        repeat(2) { server.enqueue(MockResponse()) }

        send(client)
        send(client)

        val first = server.takeRequest()
        assertEquals("Key;", first.getHeader("X-Name"))
        assertEquals("1", first.getHeader("X-Count"))
        assertEquals("2", server.takeRequest().getHeader("X-Count"))
    }

    @Test
    fun nullOrBlankValuesLeaveTheHeaderOut() {
        val interceptor = HeaderInterceptor(
            setOf("X-Null" to suspend { null }, "X-Blank" to suspend { "  " })
        )
        server.enqueue(MockResponse())

        send(OkHttpClient.Builder().addInterceptor(interceptor).build())

        val request = server.takeRequest()
        assertNull(request.getHeader("X-Null"))
        assertNull(request.getHeader("X-Blank"))
    }
}
