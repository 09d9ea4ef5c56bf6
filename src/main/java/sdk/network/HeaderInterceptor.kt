/*
 * Adds headers to each outgoing OkHttp request, with values computed at request time. Null or
 * blank values are skipped, and the rest are normalized before the request proceeds.
 */
package sdk.network

import java.io.IOException
import java.text.Normalizer
import app.crypto.e5af144c2
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderInterceptor(
  private val headers: Set<Pair<String, suspend () -> String?>>,
) : Interceptor {

  @Throws(IOException::class, InterruptedException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request().newBuilder().apply {
      // runBlocking stalls the network thread while each supplier runs; addHeader appends, so any
      // existing header with the same name stays.
      headers.forEach { (key, value) ->
        runBlocking {
          value.invoke()?.takeIf { it.isNotBlank() }?.let { headerValue ->
            addHeader(key, headerValue.normalize())
          }
        }
      }
    }.build()

    return chain.proceed(request)
  }

  /**
   * Decomposes the text to Unicode NFD form, then applies a regex replacement whose pattern and
   * replacement come from e5af144c2.o674f5fb7.
   */
  private fun String.normalize() =
    Normalizer.normalize(this, Normalizer.Form.NFD)
      .replace(e5af144c2.o674f5fb7("30041").toRegex(), e5af144c2.o674f5fb7("30042"))
}
