/*
 * Exposes the SDK name, version and OS label from the string lookup, and reads the device's OS
 * release on each call.
 */
package com.company.android.sdk.core.internal.analytics.inhouse

import android.os.Build

import app.crypto.StringLookup

internal class SdkInfo {
    val sdkName = StringLookup.lookup("11127")
    val sdkVersion = StringLookup.lookup("11128")
    val os = StringLookup.lookup("11129")
    fun osVersion(): String = Build.VERSION.RELEASE.toString()
}
