/*
 * Compares the device's runtime SDK level to an ApiLevel's versionCode, equal counting as met.
 */
package com.app.mobile.client.core.feature.ui.screen.core.platform.core.util

import android.os.Build

class ApiLevelChecker {
    fun isApiAtLeast(level: ApiLevel) = (Build.VERSION.SDK_INT >= level.versionCode)

}
