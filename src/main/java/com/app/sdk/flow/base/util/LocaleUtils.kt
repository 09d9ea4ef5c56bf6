/*
 * Applies a locale to a context and also sets it as the JVM default locale; a null locale leaves
 * everything unchanged.
 */
package com.app.sdk.flow.base.util

import android.content.Context
import android.os.Build
import java.util.Locale

object LocaleUtils {

    fun applyLanguage(context: Context, locale: Locale?): Context {

        if (locale != null) {
            val res = context.resources
            val config = res.configuration
            val dm = res.displayMetrics
            Locale.setDefault(locale)

            // From API 17 the locale takes effect through the returned context, so callers must
            // use that context; below API 17 the resources are updated in place.
            if (isApiLevelAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                config.setLocale(locale)
                return context.createConfigurationContext(config)
            } else {
                config.locale = locale
                res.updateConfiguration(config, dm)
            }
        }

        return context
    }
}
