/*
 * Moves the given interceptors to the end, removing equal ones already registered so repeated
 * calls leave no duplicates.
 */
package cynotix.nfde45359.j81ed9c9c.e5c032c39

import okhttp3.Interceptor
import okhttp3.OkHttpClient

internal fun OkHttpClient.Builder.replaceInterceptors(interceptors: List<Interceptor>) {
    this.interceptors().removeAll(interceptors)
    interceptors.forEach {
        this.addInterceptor(it)
    }
}
