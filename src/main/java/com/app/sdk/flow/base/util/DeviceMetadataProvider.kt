/*
 * Builds a DeviceBuildInfo from device signals. The signals are extracted once from the LEGACY
 * source when the provider is created, and every call reads its fields from that same snapshot.
 */
package com.app.sdk.flow.base.util

import app.feature.data.remote.model.DeviceBuildInfo
import sdk.core.internal.fingerprint.device.signals.SignalExtractor
import sdk.core.internal.fingerprint.device.signals.SignalKey
import sdk.core.internal.fingerprint.device.signals.SignalSource2

internal class DeviceMetadataProvider(signalExtractor: SignalExtractor) {

    private val signals = signalExtractor.extract(source = SignalSource2.LEGACY)

    fun provideDeviceMetadata(): DeviceBuildInfo {
        // Each field maps to one SignalKey, and the two Android fields come from the API_LEVEL and
        // ANDROID_VERSION keys.
        return DeviceBuildInfo(
            fingerprint = signals.get(key = SignalKey.FINGERPRINT),
            model = signals.get(key = SignalKey.MODEL),
            manufacturer = signals.get(key = SignalKey.MANUFACTURER),
            brand = signals.get(key = SignalKey.BRAND),
            product = signals.get(key = SignalKey.PRODUCT),
            hardware = signals.get(key = SignalKey.HARDWARE),
            androidApiLevel = signals.get(key = SignalKey.API_LEVEL),
            androidVersionNumber = signals.get(key = SignalKey.ANDROID_VERSION)
        )
    }
}
