/*
 * Reports device details: the system locale list as comma-separated language tags, and a readable
 * device model name.
 */
package com.app.sdk.flow.base.util

import android.content.res.Resources
import android.os.Build
import androidx.core.os.ConfigurationCompat
import java.util.Locale
import kotlin.text.startsWith

internal class Helper {

    internal fun getDeviceLanguages(): String {
        return ConfigurationCompat.getLocales(Resources.getSystem().configuration).toLanguageTags()
    }

    internal fun getDeviceModel(): String? {
        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        // The prefix test ignores case, so manufacturer "Maker" with model "maker M1" yields
        // "maker M1", while model "M1" yields "Maker M1".
        return if (model.lowercase(Locale.ROOT)
                .startsWith(manufacturer.lowercase(Locale.ROOT))
        ) {
            model
        } else {
            "$manufacturer $model"
        }
    }
}
