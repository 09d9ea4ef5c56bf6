/*
 * Keeps a pending user-profile change set as one JSON string in a scoped SharedPreferences file
 * and hands it out as a batch for sending. Each setter reads the whole JSON, changes one top-level
 * key or one key inside the nested custom-attribute object, and writes it back. create2 snapshots
 * that JSON, adds the push token if it changed, and clears the file. discard either records the
 * token that was sent or merges a failed batch back with whatever was stored in the meantime. A
 * second preferences file keeps only the last push token sent successfully, and that token decides
 * whether the next batch carries one.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import app.broadcast.IdentityUtils
import app.broadcast.JsonMerger
import app.broadcast.KeyNormalizer
import app.broadcast.Logger2
import app.broadcast.Logger2.LogLevel
import app.crypto.StringLookup
import app.device.ui.PreferenceStringReader
import app.reflect.ReflectionUtils
import cards.sync.enums.Gender
import cards.sync.enums.NotificationSubscriptionType
import cards.sync.models.outgoing.AttributionData
import cards.sync.models.outgoing.FacebookUser
import cards.sync.models.outgoing.TwitterUser
import org.json.JSONException
import org.json.JSONObject

class UserProfile(
    context: Context,
    private val pushRegistrationProvider: PushRegistrationProvider,
    private val sdkEnablementProvider: SdkEnablementProvider,
    private var userId: String? = null,
    apiKey: String? = null
) : ResourcePool<Any>() {

    /**
     * Holds the pending profile JSON under a single key; flushAndCreateOutbound clears the whole
     * file.
     */
    private val profilePrefs: SharedPreferences
    /**
     * Holds the push token confirmed by the last successful sync, and nothing else; clearData
     * empties it.
     */
    private val pushTokenPrefs: SharedPreferences

    init {
        // The scope is computed once from the constructor's userId and apiKey, so a later
        // setUserId does not switch to other preference files.
        val scope: String = IdentityUtils.scopeKey(context, userId, apiKey)
        // Mode 0 is Context.MODE_PRIVATE; both files share the scope suffix but use different
        // prefixes.
        profilePrefs = context.getSharedPreferences(StringLookup.lookup("1904") + scope, 0)
        pushTokenPrefs = context.getSharedPreferences(StringLookup.lookup("1906") + scope, 0)
    }

    private fun persistUserJson(obj: JSONObject): Boolean {
        // Writes are refused and report false while the SDK is disabled, and nothing is stored.
        if (!sdkEnablementProvider.isEnabled()) {
            Logger2.log(this, LogLevel.W) { StringLookup.lookup("1833") }
            return false
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next loadUserJson already sees this value.
        profilePrefs.edit().putString(StringLookup.lookup("1907"), obj.toString()).apply()
        return true
    }

    /**
     * Loads the whole JSON, sets one top-level key and persists it. A null value is stored as
     * JSONObject.NULL because org.json's put with null removes the key instead of recording a
     * cleared attribute. It returns false on a JSON error or while the SDK is disabled.
     */
    private fun saveAttribute(key: String, value: Any?): Boolean {
        val userJson: JSONObject = loadUserJson()
        return try {
            userJson.put(key, value ?: JSONObject.NULL)
            persistUserJson(userJson)
        } catch (e: JSONException) {
            Logger2.log(this, LogLevel.E, e) { "${StringLookup.lookup("1850")}$key${StringLookup.lookup("1851")}$value]" }
            false
        }
    }

    /**
     * Only the field changes here, not the preference file scope, and the result of saveAttribute
     * is dropped.
     */
    fun setUserId(newUserId: String?): Unit = synchronized(this) {
        userId = newUserId
        saveAttribute(StringLookup.lookup("1937"), newUserId)
    }

    fun setCustomAttribute(
        key: String,
        value: Any
    ): Boolean = synchronized(this) {
        // Writes into the nested custom-attribute object rather than the top level, using the key
        // exactly as given.
        setNestedAttribute(key, value)
    }

    fun setGender(gender: Gender?): Unit = synchronized(this) {
        saveAttribute(StringLookup.lookup("1914"), gender?.forJsonPut())
    }

    fun setNotificationSubscriptionType(
        notificationSubscriptionType: NotificationSubscriptionType?
    ): Unit = synchronized(this) {
        saveAttribute(StringLookup.lookup("1915"), notificationSubscriptionType?.forJsonPut())
    }

    fun setPushNotificationSubscription(
        pushNotificationSubscription: NotificationSubscriptionType?
    ): Unit = synchronized(this) {
        saveAttribute(StringLookup.lookup("1925"), pushNotificationSubscription?.forJsonPut())
    }

    fun setAttributionData(attributionData: AttributionData?): Unit = synchronized(this) {
        // These object-valued setters go through setCustomAttributeJson, so they merge into an
        // existing stored object instead of replacing it.
        setCustomAttributeJson(StringLookup.lookup("1916"), attributionData?.forJsonPut())
    }

    fun setFacebookUser(facebookUser: FacebookUser?): Unit = synchronized(this) {
        setCustomAttributeJson(StringLookup.lookup("1917"), facebookUser?.forJsonPut())
    }

    fun setTwitterUser(twitterUser: TwitterUser?): Unit = synchronized(this) {
        setCustomAttributeJson(StringLookup.lookup("1918"), twitterUser?.forJsonPut())
    }

    fun setFirstName(firstName: String?): Unit = synchronized(this) {
        saveAttribute(StringLookup.lookup("1931"), firstName)
    }

    fun setLastName(lastName: String?): Unit = synchronized(this) {
        saveAttribute(StringLookup.lookup("1935"), lastName)
    }

    fun setEmail(email: String?): Boolean = synchronized(this) {
        saveAttribute(StringLookup.lookup("1930"), email)
    }

    fun setCountry(country: String?): Unit = synchronized(this) {
        saveAttribute(StringLookup.lookup("1919"), country)
    }

    fun setHomeCity(homeCity: String?): Unit = synchronized(this) {
        saveAttribute(StringLookup.lookup("1932"), homeCity)
    }

    fun setLanguage(language: String?): Unit = synchronized(this) {
        saveAttribute(StringLookup.lookup("1933"), language)
    }

    fun setPhoneNumber(phoneNumber: String?): Boolean = synchronized(this) {
        saveAttribute(StringLookup.lookup("1936"), phoneNumber)
    }

    fun setDateOfBirth(
        date: String
    ): Boolean = synchronized(this) {
        saveAttribute(StringLookup.lookup("1927"), date)
    }

    fun unsetCustomAttribute(key: String): Boolean = synchronized(this) {
        // The normalized key stays in the nested object with an explicit null value rather than
        // being removed.
        setNestedAttribute(KeyNormalizer.normalize(key), JSONObject.NULL)
    }

    /**
     * Takes no lock of its own. A stored value that is not an object, such as an explicit null, is
     * replaced outright because optJSONObject returns null for it; only an existing object is
     * combined with JsonMerger.plus(existing, value).
     */
    fun setCustomAttributeJson(
        key: String,
        value: JSONObject?
    ): Boolean {
        val userJson: JSONObject = loadUserJson()
        try {
            if (value == null) {
                userJson.put(key, JSONObject.NULL)
            } else {
                val existingValue: JSONObject? = userJson.optJSONObject(key)
                if (existingValue != null) {
                    userJson.put(key, JsonMerger.plus(existingValue, value))
                } else {
                    userJson.put(key, value)
                }
            }
        } catch (e: JSONException) {
            Logger2.log(this, LogLevel.E, e) { "${StringLookup.lookup("1830")}$key${StringLookup.lookup("1831")}$value${StringLookup.lookup("1832")}" }
            return false
        }
        return persistUserJson(userJson)
    }

    /**
     * The cast requires every object handed back to be an OutboundObject, such as those create2
     * returns.
     */
    override fun discard(outboundObject: Any, isSuccessful: Boolean) =
        mergeSyncResult(outboundObject as OutboundObject, isSuccessful)

    /**
     * After a successful send, the profile data was already cleared by the flush, so only the sent
     * token is recorded, and addPushToken compares against it next time.
     */
    fun mergeSyncResult(outboundObject: OutboundObject, isSuccessful: Boolean) {
        val requestJson: JSONObject = outboundObject.toJsonObject()
        val pushTokenKey = StringLookup.lookup("1920")

        if (isSuccessful) {
            if (requestJson.has(pushTokenKey)) {
                pushTokenPrefs.edit().putString(pushTokenKey, requestJson.optString(pushTokenKey)).apply()
            }
            return
        }

        // A failed request puts its data back in front of what was stored since
        val storedJson: JSONObject = loadUserJson()
        val mergedJson: JSONObject = JsonMerger.plus(requestJson, storedJson)
        // The token stays out of the profile JSON. pushTokenPrefs still holds the older token, so
        // addPushToken adds the current one again on the next flush.
        mergedJson.remove(pushTokenKey)

        val customAttrsKey = StringLookup.lookup("1929")
        val requestCustomAttrs: JSONObject? = requestJson.optJSONObject(customAttrsKey)
        val storedCustomAttrs: JSONObject? = storedJson.optJSONObject(customAttrsKey)

        try {
            // Custom attributes are combined separately in the same request-then-stored order.
            // When only one side has them, that side's object is used as it is.
            if (requestCustomAttrs != null && storedCustomAttrs != null) {
                mergedJson.put(customAttrsKey, JsonMerger.plus(requestCustomAttrs, storedCustomAttrs))
            } else if (requestCustomAttrs != null) {
                mergedJson.put(customAttrsKey, requestCustomAttrs)
            } else if (storedCustomAttrs != null) {
                mergedJson.put(customAttrsKey, storedCustomAttrs)
            }
        } catch (e: JSONException) {
            // On an error the merged JSON is still written, just without this nested step.
            Logger2.log(this, LogLevel.E, e) { StringLookup.lookup("1807") }
        }

        // Written directly to profilePrefs, without the enablement check that persistUserJson
        // makes.
        profilePrefs.edit().putString(StringLookup.lookup("1907"), mergedJson.toString()).apply()
    }

    override fun create2(): Any {
        return flushAndCreateOutbound()
    }

    fun flushAndCreateOutbound(): OutboundObject {
        // Runs before loadUserJson, so any value saved through this callback during the call is
        // part of the snapshot.
        IdentityUtils.resolveCustomId(userId) { saveAttribute(StringLookup.lookup("1818"), it) }

        val userJson: JSONObject = loadUserJson()
        addPushToken(userJson)
        // From here on, the returned OutboundObject holds the only copy of this data; after a
        // failed send, mergeSyncResult writes it back.
        profilePrefs.edit().clear().apply()
        return OutboundObject(userJson)
    }

    fun clearData() = synchronized(this) {
        Logger2.log(this, LogLevel.V) { StringLookup.lookup("1816") }
        // Only the token file is cleared, so the next flush sends the current token again; the
        // pending profile JSON is left untouched.
        pushTokenPrefs.edit().clear().apply()
    }

    /**
     * Returns the in-memory field, not the stored attribute.
     */
    fun getUserId(): String? = userId

    private fun getCustomAttributes(): JSONObject {
        val userJson: JSONObject = loadUserJson()
        val attrsKey = StringLookup.lookup("1929")
        // A present but non-object value, including an explicit null, makes getJSONObject throw.
        // It is logged and an empty object is returned, so the next setNestedAttribute replaces
        // it.
        if (userJson.has(attrsKey)) {
            try {
                return userJson.getJSONObject(attrsKey)
            } catch (e: JSONException) {
                Logger2.log(this, LogLevel.E, e) { StringLookup.lookup("1795") }
            }
        }
        return JSONObject()
    }

    fun loadUserJson(): JSONObject {
        // A missing string yields an empty object. Unparseable text is logged and also yields an
        // empty object, which the next write then overwrites.
        val json: String = PreferenceStringReader.getString(profilePrefs, StringLookup.lookup("1907"), null) ?: return JSONObject()
        return try {
            JSONObject(json)
        } catch (e: JSONException) {
            Logger2.log(this, LogLevel.E, e) { "${StringLookup.lookup("1829")}$json" }
            JSONObject()
        }
    }

    /**
     * Sets one key in the nested object and stores the whole object back through saveAttribute,
     * which reloads the top-level JSON. For example, nested {"x":1} with key "y" set to 2 is
     * stored as {"x":1,"y":2}.
     */
    fun setNestedAttribute(key: String, value: Any?): Boolean {
        val nestedAttrs: JSONObject = getCustomAttributes()
        return try {
            nestedAttrs.put(key, value ?: JSONObject.NULL)
            saveAttribute(StringLookup.lookup("1929"), nestedAttrs)
        } catch (e: JSONException) {
            Logger2.log(this, LogLevel.E, e) { "${StringLookup.lookup("1847")}$key${StringLookup.lookup("1848")}$value]" }
            false
        }
    }

    fun addPushToken(targetObject: JSONObject) {
        val pushTokenKey = StringLookup.lookup("1920")
        try {
            val pushToken: String? = pushRegistrationProvider.getPushToken()
            // Without a token nothing is added, and the batch goes out without one.
            if (pushToken == null) {
                Logger2.log(this) { StringLookup.lookup("1763") }
                return
            }
            // Only send the token when it differs from the last one sent successfully
            val storedPushToken: String? = PreferenceStringReader.getString(pushTokenPrefs, pushTokenKey, null)
            // With "A" stored, a current "A" is left out and a current "B" is added; once that
            // send succeeds, mergeSyncResult stores "B".
            if (!ReflectionUtils.safeEquals(pushToken, storedPushToken)) {
                targetObject.put(pushTokenKey, pushToken)
            }
        } catch (e: JSONException) {
            Logger2.log(this, LogLevel.E, e) { StringLookup.lookup("1792") }
        }
    }

    companion object
}
