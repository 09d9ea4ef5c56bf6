/*
 * Builds a serializable snapshot of the device's build identity and Android version, plus SDK
 * source and version strings fetched from StringLookup by numeric key.
 */
package com.platform.client.android.sdk.core.services.collector.sdk.model.device.info

import android.os.Build
import app.crypto.StringLookup
import kotlinx.serialization.Serializable

/**
 * All properties are private, so their values are exposed only through serialization and the
 * generated equals, hashCode, toString and copy.
 */
@Serializable
data class DeviceInfo(
    private val sdkSource: String,
    private val sdkVersion: String,
    private var fingerprint: String,
    private val model: String,
    private val manufacturer: String,
    private val brand: String,
    private val product: String,
    private val hardware: String,
    private val androidApiLevel: Int,
    private val androidVersionNumber: String,
) {
    companion object {
        /**
         * Reads Build values on each call, so repeated calls on one device give equal instances if
         * StringLookup keeps returning the same strings.
         */
        fun getDefault() = DeviceInfo(
            sdkSource = StringLookup.lookupSecureString("8555"),
            sdkVersion = StringLookup.lookupSecureString("8556"),
            fingerprint = Build.FINGERPRINT,
            model = Build.MODEL,
            manufacturer = Build.MANUFACTURER,
            brand = Build.BRAND,
            product = Build.PRODUCT,
            hardware = Build.HARDWARE,
            androidApiLevel = Build.VERSION.SDK_INT,
            androidVersionNumber = Build.VERSION.RELEASE
        )
    }
}
