package app.config

import android.content.Context
import app.broadcast.IdentityUtils
import app.broadcast.Logger2
import app.broadcast.TimeProvider
import app.broadcast.downloadFile
import app.coroutines.DelayedScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** What receives trigger events and decides on triggered actions ([TriggerSink], [TriggerHandler]). */
interface TriggerBase

/**
 * The remote assets of the triggered actions, fetched into the app's cache before an action runs: an
 * action's state is where its assets are on the device, by remote URL.
 */
class ActionStore(context: Context, apiKey: String) {
    private val directory = File(context.cacheDir, "engagement_assets/$apiKey")
    private val prefs = context.getSharedPreferences("engagement.assets.$apiKey", Context.MODE_PRIVATE)
    private val localPaths = ConcurrentHashMap<String, String>(
        prefs.all.mapNotNull { (url, path) -> (path as? String)?.takeIf { File(it).exists() }?.let { url to it } }.toMap()
    )

    /** Where the assets of [action] that were fetched are, by remote URL. */
    fun getState(action: TriggerAction): Map<String, String> =
        assetsOf(action).mapNotNull { url -> localPaths[url]?.let { url to it } }.toMap()

    /** Fetches the assets of [actions] not fetched yet. */
    fun updateActions(actions: List<TriggerAction>) {
        val missing = actions.flatMap { assetsOf(it) }.distinct().filter { !localPaths.containsKey(it) }
        if (missing.isNotEmpty()) DelayedScope.launch { missing.forEach { fetch(it) } }
    }

    private fun fetch(url: String) {
        try {
            val file = downloadFile(directory.absolutePath, url, url.hashCode().toUInt().toString()).first
            localPaths[url] = file.absolutePath
            prefs.edit().putString(url, file.absolutePath).apply()
        } catch (e: Exception) {
            Logger2.log(this, Logger2.LogLevel.W, e) { url }
        }
    }

    private fun assetsOf(action: TriggerAction): List<String> =
        (action as? Campaign)?.getPrefetchRequests().orEmpty().map { it.remoteUrl }
}

/**
 * When a triggered action may run again: after it ran, its re-eligibility ([ReEligibilityData]) says
 * never, at once, or after some seconds. The times the actions last ran are kept per user.
 */
class TriggerConditionProvider(context: Context, userId: String?, apiKey: String) : TriggerHandler {
    private val prefs = context.getSharedPreferences(
        "engagement.trigger_runs." + IdentityUtils.buildStorageSuffix(context, userId, apiKey), Context.MODE_PRIVATE
    )
    private val reEligibility = ConcurrentHashMap<String, ReEligibilityData>()

    /** Keeps the re-eligibility of [actions]; the run times of actions no longer sent are dropped. */
    fun registerActions(actions: List<TriggerAction>) {
        reEligibility.clear()
        actions.forEach { reEligibility[it.id] = it.properties.settings }
        val editor = prefs.edit()
        prefs.all.keys.filter { key -> actions.none { it.id == key } }.forEach { editor.remove(it) }
        editor.apply()
    }

    override fun accepts(triggeredAction: TriggerAction?): Boolean {
        val action = triggeredAction ?: return false
        if (!prefs.contains(action.id)) return true
        val settings = reEligibility[action.id] ?: action.properties.settings
        val wait = settings.getReEligibility()
        return when {
            settings.isImmediate() -> true
            wait == null -> false
            else -> TimeProvider.nowSeconds() - prefs.getLong(action.id, 0L) >= wait
        }
    }

    override fun onTriggered(triggeredAction: TriggerAction?, eventTimeInSeconds: Long) {
        triggeredAction?.let { prefs.edit().putLong(it.id, eventTimeInSeconds).apply() }
    }
}
