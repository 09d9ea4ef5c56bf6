/*
 * Wraps a named private preferences file so that its first load starts on DelayedScope when the
 * object is built. Every SharedPreferences call then blocks until that load has finished. Each
 * override first calls ensurePrefs, which joins the job and fetches the preferences, and then
 * forwards the call to the real instance.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import app.device.ui.PreferenceStringReader
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.coroutines.DelayedScope

/**
 * An implementation of SharedPreferences that starts loading the named
 * preferences in the background and waits for that load on first use.
 */
class LazyPreferences(
    private val context: Context,
    private val name: String,
) : SharedPreferences {

    /**
     * Only ensurePrefs sets this, and every method calls ensurePrefs first, because reading this
     * before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences
    /**
     * The result is discarded. The call only warms the platform's per-name cache, so the later
     * fetch returns the instance that is already loaded.
     */
    private val job: Job = DelayedScope.launch {
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    private fun ensurePrefs() {
        // runBlocking parks the calling thread until the background load ends. Once the job has
        // completed, this step is skipped.
        if (!job.isCompleted) {
            runBlocking { job.join() }
        }

        // Fetch the preferences now that the background load has finished
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    override fun contains(key: String?): Boolean {
        ensurePrefs()
        return prefs.contains(key)
    }

    override fun edit(): SharedPreferences.Editor {
        ensurePrefs()
        return prefs.edit()
    }

    override fun getAll(): MutableMap<String, *> {
        ensurePrefs()
        return prefs.all
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        ensurePrefs()
        return prefs.getBoolean(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        ensurePrefs()
        return prefs.getFloat(key, defValue)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        ensurePrefs()
        return prefs.getInt(key, defValue)
    }

    override fun getLong(key: String?, defValue: Long): Long {
        ensurePrefs()
        return prefs.getLong(key, defValue)
    }

    override fun getString(key: String?, defValue: String?): String? {
        ensurePrefs()
        // Read through PreferenceStringReader rather than prefs.getString directly
        return PreferenceStringReader.getString(prefs, key, defValue)
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        ensurePrefs()
        return prefs.getStringSet(key, defValues)
    }

    override fun registerOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener?,
    ) {
        ensurePrefs()
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener?,
    ) {
        ensurePrefs()
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
