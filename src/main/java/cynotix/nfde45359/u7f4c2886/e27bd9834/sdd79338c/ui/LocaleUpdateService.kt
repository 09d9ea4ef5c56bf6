/*
 * Binding stores the caller's locale preference, and creation sets a WebView data directory
 * suffix.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import android.webkit.WebView

import java.util.Locale

import app.crypto.StringLookup

import com.app.sdk.flow.base.SdkConfig as CaptureConfig

import com.app.platform.sdk.module.feature.storage.PreferenceKey
import com.app.platform.sdk.module.feature.storage.Storage

import cynotix.nfde45359.j81ed9c9c.e5c032c39.JsonSettings

public class LocaleUpdateService : Service() {

    override fun onCreate() {
        super.onCreate()

        // The suffix API exists from Android P and only takes effect before any WebView is used in
        // the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(StringLookup.lookupSecureString("13665"))
        }
    }

    override fun onBind(intent: Intent): IBinder {
        // A missing or differently typed extra yields null, which clears the stored locale.
        val config = intent.getParcelableExtra<Parcelable>(
            StringLookup.lookupSecureString("13664"),
        ) as? CaptureConfig

        persistLocale(config?.locale)

        return Binder()
    }

    /**
     * Non-null locales are saved under the key's name, and null deletes the entry.
     */
    private fun persistLocale(locale: Locale?) {
        val storage = Storage(this, JsonSettings.getJsonParser())
        if (locale != null) {
            val prefs = storage.getPrefs()
            storage.putValue(prefs, PreferenceKey.SELECTED_LOCALE.name, locale)
        } else {
            storage.delete(PreferenceKey.SELECTED_LOCALE)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Start requests stop the service at once, so only binding does work.
        stopSelf()
        return START_STICKY
    }
}
