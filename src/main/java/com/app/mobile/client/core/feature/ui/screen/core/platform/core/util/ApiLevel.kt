package com.app.mobile.client.core.feature.ui.screen.core.platform.core.util

import android.os.Build

/** An Android API level, by its Build.VERSION_CODES value. */
enum class ApiLevel(val versionCode: Int) {
    O(Build.VERSION_CODES.O),
    Q(Build.VERSION_CODES.Q)
}
