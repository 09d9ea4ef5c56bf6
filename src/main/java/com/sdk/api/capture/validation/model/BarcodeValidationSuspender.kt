package com.sdk.api.capture.validation.model

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig

/** Holds off the barcode validation of document frames, by the remote config, on its schedulers. */
class BarcodeValidationSuspender(
    internal val remoteConfig: RemoteConfig,
    internal val schedulersProvider: SchedulerProvider,
)
