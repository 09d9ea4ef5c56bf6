package com.app.mobile.sdk.capture.internal.network

import okhttp3.Interceptor

/** The interceptors of the SDK's base HTTP client; the SDK adds none of its own. */
internal object InterceptorProvider {
    fun getInterceptors(): List<Interceptor> = emptyList()
}
