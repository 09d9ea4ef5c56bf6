package priravan.l129abc14.u7f4c2886.effect

import android.os.Build

import app.crypto.StringLookup

/**
 * Each value is read once, when this object is first accessed.
 */
object DeviceInfo {
    // Falls back to a fixed value when the platform field is missing
    val manufacturer: String = Build.MANUFACTURER ?: StringLookup.get("24989")
    /**
     * Same fallback as manufacturer when the platform field is null.
     */
    val model: String = Build.MODEL ?: StringLookup.get("24989")
    val release: String = Build.VERSION.RELEASE ?: StringLookup.get("24989")
}
