package com.sdk.api.capture.validation.model

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Suspends a document's barcode check once the remote config's barcode detection time has passed since the frames
 * began: a barcode that can't be read then no longer holds the document back. A time of zero or less never
 * suspends it.
 */
class BarcodeValidationSuspender(
    private val remoteConfig: RemoteConfig,
    private val schedulersProvider: SchedulerProvider,
) {
    @Volatile
    var isSuspended: Boolean = false
        private set

    private var timer: Disposable? = null

    @Synchronized
    fun start() {
        stop()
        isSuspended = false
        val timeout = remoteConfig.barcodeDetectionTimeoutMillisecond
        if (timeout > 0) {
            timer = Completable.timer(timeout, TimeUnit.MILLISECONDS, schedulersProvider.timer).subscribe { isSuspended = true }
        }
    }

    @Synchronized
    fun stop() {
        timer?.dispose()
        timer = null
    }
}
