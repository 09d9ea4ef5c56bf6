/*
 * Creates one ConfiguredCache with a 5000 ms timeout on the first getCache call, then returns that
 * same cache on every later call.
 */
package app.config

import java.util.concurrent.TimeUnit

object CacheHolder {
	private var cache: Cache? = null
	private val timeoutMillis = TimeUnit.SECONDS.toMillis(5).toInt()

	@JvmStatic
	fun getCache(): Cache {
		return cache ?: ConfiguredCache(CacheConfig(timeoutMillis)).also { cache = it }
	}
}
