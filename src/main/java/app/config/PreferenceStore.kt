package app.config

import android.content.Context
import android.content.SharedPreferences
import app.broadcast.Logger2
import app.crypto.StringLookup
import app.device.ui.PreferenceStringReader
import app.reflect.ReflectionUtils

private val tag = Logger2.createLogTag(StringLookup.lookupSecureString("1821"))

fun Context.openPreferences(
    name: String,
    appVersion: String = StringLookup.lookupSecureString("1828"),
): SharedPreferences {
    // Preferences are opened in private mode, so only this app's UID can read or write the file.
    val prefs = getSharedPreferences(name, Context.MODE_PRIVATE)

    val defaultVersion = StringLookup.lookupSecureString("1825")
    val versionKey = StringLookup.lookupSecureString("1826")

    // The stored version falls back to a default, so a fresh file compares that default against
    // the current app version.
    val oldVersion = PreferenceStringReader.getString(prefs, versionKey, defaultVersion)

    // One editor serves both the clear and the version write, so the version key survives even
    // when everything else is wiped.
    val editor = prefs.edit()

    // If the stored app version does not match the current version, clear the preferences
    if (!ReflectionUtils.safeEquals(appVersion, oldVersion)) {
        // The message is built lazily and only for verbose logging; it includes the preference
        // file name and both versions.
        Logger2.log(tag, Logger2.LogLevel.V) {
            ((((StringLookup.lookupSecureString("1737") + oldVersion) + StringLookup.lookupSecureString(
                "1738"
            )) + appVersion) + StringLookup.lookupSecureString("1739")) + name + StringLookup.lookupSecureString(
                "1740"
            )
        }
        // Clear all preferences
        editor.clear().apply()
    }
    // Always put/overwrite the app version now that it may have been cleared
    editor.putString(versionKey, appVersion).apply()

    return prefs
}
