/*
 * Helpers for reading a failed Retrofit call's error body as text and for writing an OkHttp
 * response body into a file, returned as a Single.
 */
package com.app.sdk.flow.base.util

import io.reactivex.rxjava3.core.Single

import java.io.File
import java.io.IOException

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

import okhttp3.ResponseBody

import okio.buffer
import okio.sink

import retrofit2.HttpException

@get:TrackingMarker
val Throwable.errorBodyString: String?
    get() {
        // Returns null when the throwable is not an HttpException or has no error body. Reading
        // the body with string() consumes it, so it can be read only once.
        return (this as? HttpException)
            ?.response()
            ?.errorBody()
            ?.string()
    }

fun ResponseBody.saveBodyToFile(file: File): Single<File> {
    val sink = file.sink().buffer()
    // The write runs on the calling thread before the Single is built. An IOException during
    // writing becomes Single.error, and the sink is closed in every case.
    return try {
        sink.writeAll(this.source())
        sink.flush()
        Single.just(file)
    } catch (e: IOException) {
        Single.error(e)
    } finally {
        sink.close()
    }
}
