package sdk.core.internal.fingerprint.device.util

import android.os.Build

/** Checks of the device's Android API level. */
object SdkVersion {
    /** True when the device runs the given API level or a later one. */
    fun isAtLeast(versionCode: Int): Boolean = Build.VERSION.SDK_INT >= versionCode
}
