package com.app.sdk.flow.base.analytics

import android.content.Context
import app.crypto.StringLookup
import app.feature.data.remote.model.SystemPayload
import com.app.sdk.flow.base.util.DeviceMetadataProvider

/**
 * The SDK's and the device's facts that requests carry: the SDK's source and version (the same
 * looked-up values as the device info's) and the device's build data. The SDK runs without a
 * wrapper, so it names no wrapper platform or version.
 */
internal class IdentityInteractor(
    private val context: Context,
    private val deviceMetadataProvider: DeviceMetadataProvider,
) {
    val sdkSource: String = StringLookup.lookupSecureString("8555")
    val sdkVersion: String = StringLookup.lookupSecureString("8556")
    val sdkVariant: String? = null
    val wrapperSdkPlatform: String? = null
    val wrapperSdkVersion: String? = null

    fun getDeviceInfo(): SystemPayload = SystemPayload(deviceMetadataProvider.provideDeviceMetadata())
}
