/*
 * Holds configuration parsed from a server JSON object. The JSON constructor starts from the
 * all-default primary constructor, then private helpers each overwrite their own fields, with key
 * names fetched through StringLookup. A section that is absent leaves its defaults. A malformed
 * section is logged and falls back to false or -1 instead of throwing, so a partial payload still
 * yields a usable object. Integer and long limits use -1 for unset.
 */
package app.config

import app.crypto.StringLookup
import app.broadcast.Logger2
import app.broadcast.Logger2.log
import org.json.JSONException
import org.json.JSONObject

class RemoteConfig {
    /**
     * Read with optLong, so a missing or non-numeric value becomes 0.
     */
    var configTime : Long
    /**
     * Null only when built through the primary constructor; the JSON constructor always assigns a
     * set, empty when the key is absent.
     */
    var blocklistedEvents : Set<String>?
    var blocklistedAttributes : Set<String>?
    var blocklistedPurchases : Set<String>?
    var minTimeSinceLastRequest : Int
    /**
     * Like minTimeSinceLastRequest and maxNumToRegister, -1 means no value was parsed or parsing
     * failed.
     */
    var minTimeSinceLastReport : Int
    var maxNumToRegister : Int
    /**
     * True only after the geofence boolean was read successfully, which lets readers tell an
     * explicit false from a missing setting.
     */
    var geofencesEnabledSet : Boolean
    var geofencesEnabled : Boolean
    var contentCardsEnabled : Boolean
    var messagingSessionTimeout : Long
    var testUserDeviceLoggingEnabled : Boolean
    var ephemeralEventsEnabled : Boolean
    var featureFlagsEnabled : Boolean
    /**
     * Stays -1 unless the feature-flag object holds an integer under its key.
     */
    var featureFlagsRefreshRateLimit : Int

    constructor(
        configTime : Long = 0,
        blocklistedEvents : Set<String>? = null,
        blocklistedAttributes : Set<String>? = null,
        blocklistedPurchases : Set<String>? = null,
        minTimeSinceLastRequest : Int = -1,
        minTimeSinceLastReport : Int = -1,
        maxNumToRegister : Int = -1,
        geofencesEnabledSet : Boolean = false,
        geofencesEnabled : Boolean = false,
        isContentCardsFeatureEnabled : Boolean = false,
        messagingSessionTimeout : Long = -1,
        testUserDeviceLoggingEnabled : Boolean = false,
        ephemeralEventsEnabled : Boolean = false,
        featureFlagsEnabled : Boolean = false,
        featureFlagsRefreshRateLimit : Int = -1
    ){
        this.configTime = configTime
        this.blocklistedEvents = blocklistedEvents
        this.blocklistedAttributes = blocklistedAttributes
        this.blocklistedPurchases = blocklistedPurchases
        this.minTimeSinceLastRequest = minTimeSinceLastRequest
        this.minTimeSinceLastReport = minTimeSinceLastReport
        this.maxNumToRegister = maxNumToRegister
        this.geofencesEnabledSet = geofencesEnabledSet
        this.geofencesEnabled = geofencesEnabled
        // The parameter is named isContentCardsFeatureEnabled while the field is
        // contentCardsEnabled, so named-argument callers must use the parameter name.
        this.contentCardsEnabled = isContentCardsFeatureEnabled
        this.messagingSessionTimeout = messagingSessionTimeout
        this.testUserDeviceLoggingEnabled = testUserDeviceLoggingEnabled
        this.ephemeralEventsEnabled = ephemeralEventsEnabled
        this.featureFlagsEnabled = featureFlagsEnabled
        this.featureFlagsRefreshRateLimit = featureFlagsRefreshRateLimit
    }

    /**
     * Delegates to this() first so every field holds its default before any parser runs.
     */
    constructor(jsonObject: JSONObject) : this() {
        // Retrieve the overall config time
        configTime = jsonObject.optLong(StringLookup.lookup("92"), 0)

        // Defaults to -1 when not set.
        messagingSessionTimeout = jsonObject.optLong(StringLookup.lookup("93"), -1)

        // The helpers assign disjoint fields, so their order does not change the result.
        parseBlocklists(jsonObject)
        parseContentCards(jsonObject)
        parseSessionLimits(jsonObject)
        parseTestUserDeviceLoggingEnabled(jsonObject)
        parseEphemeralEventsEnabled(jsonObject)
        parseFeatureFlags(jsonObject)
    }

    // Collects the string entries of the array under the key; non-string entries are skipped.
    private fun parseBlocklist(jsonObject: JSONObject, blocklistKey: String): Set<String> {
        val set = HashSet<String>()
        // A missing key yields an empty set rather than null.
        if (jsonObject.has(blocklistKey)) {
            val array = jsonObject.optJSONArray(blocklistKey)
            // optJSONArray returns null when the value is not an array, and that case is treated
            // like an empty list; for ["a", 3, "b"] the result is {"a", "b"}.
            val iterator: Iterator<String> = if (array == null) {
                emptyList<String>().iterator()
            } else {
                (0 until array.length()).asSequence()
                    .filter { array.opt(it) is String }
                    .map { array.get(it) as String }
                    .iterator()
            }
            // Duplicates collapse in the HashSet, so ["a", "a"] gives one entry.
            while (iterator.hasNext()) {
                set.add(iterator.next())
            }
        }
        return set
    }

    private fun parseBlocklists(jsonObject: JSONObject) {
        blocklistedEvents = parseBlocklist(jsonObject, StringLookup.lookup("94"))
        blocklistedAttributes = parseBlocklist(jsonObject, StringLookup.lookup("95"))
        blocklistedPurchases = parseBlocklist(jsonObject, StringLookup.lookup("96"))
    }

    private fun parseContentCards(jsonObject: JSONObject) {
        val contentCardsObject = jsonObject.optJSONObject(StringLookup.lookup("97"))
        if (contentCardsObject != null) {
            // getBoolean throws when the key is missing or not a boolean; the error is logged and
            // the flag is set to false.
            contentCardsEnabled = try {
                contentCardsObject.getBoolean(StringLookup.lookup("98"))
            } catch (e: JSONException) {
                log(Logger2.LogLevel.E, e) { StringLookup.lookup("39") }
                false
            }
        }
    }

    private fun parseEphemeralEventsEnabled(jsonObject: JSONObject) {
        val ephemeralEventsObject = jsonObject.optJSONObject(StringLookup.lookup("99"))
        if (ephemeralEventsObject != null) {
            // Follows the content-card pattern: a missing or non-boolean entry is logged and
            // leaves the flag false.
            ephemeralEventsEnabled = try {
                ephemeralEventsObject.getBoolean(StringLookup.lookup("100"))
            } catch (e: JSONException) {
                log(Logger2.LogLevel.E, e) { StringLookup.lookup("50") }
                false
            }
        }
    }

    private fun parseFeatureFlags(jsonObject: JSONObject) {
        val featureFlagsObject = jsonObject.optJSONObject(StringLookup.lookup("101"))
        if (featureFlagsObject != null) {
            try {
                // optBoolean does not throw, so the catch only runs when getInt fails. The enabled
                // flag is then reset to false even though it was read, and the rate limit keeps
                // -1.
                featureFlagsEnabled = featureFlagsObject.optBoolean(StringLookup.lookup("102"))
                featureFlagsRefreshRateLimit = featureFlagsObject.getInt(StringLookup.lookup("103"))
            } catch (e: JSONException) {
                log(Logger2.LogLevel.E, e) { StringLookup.lookup("51") }
                featureFlagsEnabled = false
            }
        }
    }

    // Any parse failure resets all session limits and geofence settings.
    private fun parseSessionLimits(jsonObject: JSONObject) {
        val limitsObject = jsonObject.optJSONObject(StringLookup.lookup("104"))
        if (limitsObject != null) {
            try {
                // The fields are assigned in order, so a later failure leaves earlier values
                // written until the catch resets them. For example, request 10, report 5 and a
                // missing geofence boolean end as -1, -1, -1, false, false.
                minTimeSinceLastRequest = limitsObject.getInt(StringLookup.lookup("105"))
                minTimeSinceLastReport = limitsObject.getInt(StringLookup.lookup("106"))
                geofencesEnabled = limitsObject.getBoolean(StringLookup.lookup("107"))
                // Set only after getBoolean succeeds, so it is never true while the boolean is
                // unread.
                geofencesEnabledSet = true
                // optInt does not throw, so a missing count gives 20. An earlier failure skips
                // this line, and the catch sets -1 instead.
                maxNumToRegister = limitsObject.optInt(StringLookup.lookup("108"), 20)
            } catch (e: JSONException) {
                log(Logger2.LogLevel.E, e) { StringLookup.lookup("52") }
                minTimeSinceLastRequest = -1
                minTimeSinceLastReport = -1
                maxNumToRegister = -1
                geofencesEnabled = false
                geofencesEnabledSet = false
            }
        }
    }

    private fun parseTestUserDeviceLoggingEnabled(jsonObject: JSONObject) {
        val testUserObject = jsonObject.optJSONObject(StringLookup.lookup("109"))
        if (testUserObject != null) {
            testUserDeviceLoggingEnabled = try {
                // A missing or non-boolean entry is logged and stored as false.
                testUserObject.getBoolean(StringLookup.lookup("110"))
            } catch (e: JSONException) {
                log(Logger2.LogLevel.E, e) { StringLookup.lookup("53") }
                false
            }
        }
    }

    /**
     * The companion object is empty and adds no members to the class.
     */
    companion object
}
