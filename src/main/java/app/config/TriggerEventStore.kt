package app.config

import android.content.Context
import android.content.SharedPreferences
import app.crypto.StringLookup
import app.broadcast.IdentityUtils
import app.broadcast.Logger2
import app.broadcast.TimeProvider
import java.util.concurrent.TimeUnit

/**
 * Records which [TriggerEventBase] instances have been seen and [evicts][evictExpired]
 * them once they have expired.
 */
class TriggerEventStore(context: Context, userId: String?, apiKey: String) {
    /**
     * One preferences file per cache suffix, built from user id and API key, so each user and key
     * keeps its own seen-event records.
     */
    private val prefs: SharedPreferences

    init {
        val suffix = IdentityUtils.getCacheFileSuffix(context, userId, apiKey)
        prefs = context.getSharedPreferences(StringLookup.lookupSecureString("2220") + suffix, Context.MODE_PRIVATE)
        // Expired keys are cleared as soon as the store is opened.
        evictExpired()
    }

    private fun removeKey(eventId: String) {
        prefs.edit().remove(eventId).apply()
    }

    private fun hasKey(eventKey: String): Boolean {
        return prefs.contains(eventKey)
    }

    /**
     * Every stored value should be an expiry time in milliseconds; an entry that is not a Long is
     * removed as well as logged, and an entry expiring exactly now counts as expired.
     */
    fun evictExpired() {
        val now: Long = TimeProvider.nowInMilliseconds()
        for (entry: MutableMap.MutableEntry<String?, *> in prefs.all.entries) {
            try {
                val expiry: Long = entry.value as Long
                if (now >= expiry) {
                    removeKey(entry.key!!)
                }
            } catch (e: Exception) {
                Logger2.log(this, Logger2.LogLevel.E, e) { StringLookup.lookupSecureString("2193") + entry }

                // If the expiration can't be retrieved from the trigger event, remove it anyways
                removeKey(entry.key!!)
            }
        }
    }

    fun storeExpiry(expiresAt: Long, eventKey: String) {
        prefs.edit().putLong(eventKey, expiresAt).apply()
    }

    /**
     * Stores the key of an [TriggerEventBase] after evicting expired entries.
     * Events of any other type are not stored.
     *
     * @param event The [TriggerEventBase] instance to store
     * @return false if an event with the same key is already stored, true otherwise
     */
    fun addEvent(event: TriggerEventBase): Boolean {
        // Only UNIQUE_EVENT is deduplicated; any other type always returns true and nothing is
        // recorded.
        if (event.eventType != EventType.UNIQUE_EVENT) {
            return true
        }

        evictExpired()
        val eventKey = buildKey(event)

        if (hasKey(eventKey)) {
            Logger2.log(this) { StringLookup.lookupSecureString("2196") + event }
            return false
        } else {
            // A new key stays marked as seen for seven days from now.
            storeExpiry(TimeProvider.nowInMilliseconds() + expiryMillis, eventKey)
            return true
        }
    }

    companion object {
        private val expiryMillis: Long = TimeUnit.DAYS.toMillis(7)
        /**
         * The key is the event type name followed by the formatted event data, so equal type and
         * data count as duplicates.
         */
        fun buildKey(event: TriggerEventBase): String {
            val json: String = EventDataFormatter.Companion.format(event)
            val eventName: String = event.eventType.toString()
            return eventName + json
        }
    }
}
