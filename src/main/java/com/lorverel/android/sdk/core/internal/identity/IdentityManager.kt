package com.lorverel.android.sdk.core.internal.identity

import app.feature.data.remote.model.PhotoCaptureRequest
import com.app.sdk.flow.base.analytics.IdentityInteractor
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig

/** Makes the metadata each upload carries: the device's build data, no detection results. */
internal class IdentityManager(
    private val identityInteractor: IdentityInteractor,
    @Suppress("unused") private val remoteConfig: RemoteConfig,
) {
    fun create(): PhotoCaptureRequest =
        PhotoCaptureRequest(null, identityInteractor.getDeviceInfo().system, null, null)
}
