/*
 * Holds device properties and serialises them to a JSON object keyed by DeviceKey names, filtering
 * every key through the allowlist held by AppContextHelper. Builder collects the nullable values,
 * and Factory.fromJson reads such a JSON object back through a Builder, so toJson output can be
 * parsed again by fromJson. toJson builds a new object on every call, so isEmpty,
 * hasNotificationsEnabled and forJsonPut each rebuild it and see the allowlist as it stands at
 * that moment. Every value toJson writes goes through putDeviceValue, which either logs a skipped
 * key or calls putOpt, and putOpt drops null values.
 */
package app.config

import app.broadcast.Logger.Priority
import app.broadcast.Logger.log
import app.broadcast.optStringOrNull
import app.crypto.StringLookup
import app.json.JsonSerializable
import app.messages.AppContextHelper
import cards.sync.enums.DeviceKey
import org.json.JSONException
import org.json.JSONObject

/**
 * A null constructor value means unknown and never reaches the JSON, because putOpt ignores null
 * values.
 */
class DeviceInfo(
    private val configurationProvider: AppContextHelper,
    private val androidVersion: String?,
    private val carrier: String?,
    private val model: String?,
    private val localeAndLanguage: String?,
    private val timeZone: String?,
    private val resolution: String?,
    private val isNotificationsEnabled: Boolean?,
    private val isBackgroundRestricted: Boolean?,
    private val googleAdvertisingId: String?,
    private val isAdTrackingEnabled: Boolean?,
) : JsonSerializable, EmptyCheckable {

    /**
     * True when nothing survives serialisation, for example when every field is null, or the
     * allowlist is on and holds none of the keys whose values are set.
     */
    override val isEmpty: Boolean
        get() = toJson().length() == 0

    override fun forJsonPut(): Any = toJson()
    /**
     * Checks the built JSON rather than the field, so the result is false both when the flag is
     * null and when the allowlist excludes NOTIFICATIONS_ENABLED.
     */
    fun hasNotificationsEnabled() = toJson().has(DeviceKey.NOTIFICATIONS_ENABLED.key)

    /**
     * A JSONException thrown by one put skips the puts after it; the error is logged and the
     * partly filled object is still returned instead of the exception propagating.
     */
    fun toJson(): JSONObject = JSONObject().let { json ->
        try {
            putDeviceValue(configurationProvider, json, DeviceKey.ANDROID_VERSION, androidVersion)
            putDeviceValue(configurationProvider, json, DeviceKey.CARRIER, carrier)
            putDeviceValue(configurationProvider, json, DeviceKey.MODEL, model)
            putDeviceValue(configurationProvider, json, DeviceKey.RESOLUTION, resolution)
            putDeviceValue(configurationProvider, json, DeviceKey.LOCALE, localeAndLanguage)
            putDeviceValue(configurationProvider, json, DeviceKey.NOTIFICATIONS_ENABLED, isNotificationsEnabled)
            putDeviceValue(configurationProvider, json, DeviceKey.IS_BACKGROUND_RESTRICTED, isBackgroundRestricted)
            // Only the advertising id and the time zone are dropped when blank; the other strings
            // are written even when empty, so an empty model still counts toward isEmpty being
            // false.
            if (!googleAdvertisingId.isNullOrBlank()) putDeviceValue(configurationProvider, json, DeviceKey.GOOGLE_ADVERTISING_ID, googleAdvertisingId)
            if (isAdTrackingEnabled != null) putDeviceValue(configurationProvider, json, DeviceKey.AD_TRACKING_ENABLED, isAdTrackingEnabled)
            if (!timeZone.isNullOrBlank()) putDeviceValue(configurationProvider, json, DeviceKey.TIMEZONE, timeZone)
        } catch (e: JSONException) {
            log(Priority.E, e) { StringLookup.lookupSecureString("838") }
        }
        json
    }

    /**
     * Mutable collector whose fields all start null; each setter returns the same builder for
     * chaining, and build passes the current values into a new DeviceInfo, so calling build again
     * later sees any setters called since.
     */
    internal class Builder(private val configurationProvider: AppContextHelper) {
        private var androidVersion: String? = null
        private var carrier: String? = null
        private var model: String? = null
        private var localeAndLanguage: String? = null
        private var timeZone: String? = null
        private var resolution: String? = null
        private var notificationsEnabled: Boolean? = null
        private var backgroundRestricted: Boolean? = null
        private var googleAdvertisingId: String? = null
        private var adTrackingEnabled: Boolean? = null

        /**
         * Set GoogleAdvertisingId.
         *
         * @param googleAdvertisingId value
         * @return builder
         */
        fun setGoogleAdvertisingId(googleAdvertisingId: String?) = apply { this.googleAdvertisingId = googleAdvertisingId }

        /**
         * Set AdTrackingEnabled.
         *
         * @param isAdTrackingEnabled value
         * @return builder
         */
        fun setAdTrackingEnabled(isAdTrackingEnabled: Boolean?) = apply { this.adTrackingEnabled = isAdTrackingEnabled }

        /**
         * Sets Android version
         * @param androidVersion value
         * @return builder
         */
        fun setAndroidVersion(androidVersion: String?) = apply { this.androidVersion = androidVersion }

        /**
         * Builds object
         * @return Built object
         */
        fun build() = DeviceInfo(
            configurationProvider,
            androidVersion,
            carrier,
            model,
            localeAndLanguage,
            timeZone,
            resolution,
            notificationsEnabled,
            backgroundRestricted,
            googleAdvertisingId,
            adTrackingEnabled
        )

        /**
         * Set backgroundRestricted.
         *
         * @param isBackgroundRestricted value
         * @return builder
         */
        fun setBackgroundRestricted(isBackgroundRestricted: Boolean?) = apply { this.backgroundRestricted = isBackgroundRestricted }

        /**
         * Sets carrier
         * @param carrier value
         * @return builder
         */
        fun setCarrier(carrier: String?) = apply { this.carrier = carrier }

        /**
         * Sets notifications enabled
         * @param notificationsEnabled value
         * @return builder
         */
        fun setNotificationsEnabled(notificationsEnabled: Boolean?) = apply { this.notificationsEnabled = notificationsEnabled }

        /**
         * Sets locale and language
         * @param localeLanguageAndCountry value
         * @return builder
         */
        fun setLocaleAndLanguage(localeLanguageAndCountry: String?) = apply { this.localeAndLanguage = localeLanguageAndCountry }

        /**
         * Sets model
         * @param model value
         * @return builder
         */
        fun setModel(model: String?) = apply { this.model = model }

        /**
         * Sets resolution
         * @param resolution value
         * @return builder
         */
        fun setResolution(resolution: String?) = apply { this.resolution = resolution }

        /**
         * Sets timezone
         * @param timeZoneId value
         * @return builder
         */
        fun setTimeZone(timeZoneId: String?) = apply { this.timeZone = timeZoneId }
    }

    internal companion object Factory {
        /**
         * Walks every DeviceKey and copies the matching JSON entry into a fresh Builder; keys
         * missing from the JSON leave their field null, so a missing key stays absent when the
         * result is serialised again.
         */
        @JvmStatic
        fun fromJson(configurationProvider: AppContextHelper, jsonObject: JSONObject) = Builder(configurationProvider).let { builder ->
            DeviceKey.values().forEach { deviceDataKey ->
                val exportKey = deviceDataKey.key
                // DeviceKey values without a branch here fall to the empty else and are not read.
                when (deviceDataKey) {
                    DeviceKey.TIMEZONE -> builder.setTimeZone(jsonObject.optStringOrNull(exportKey))
                    DeviceKey.CARRIER -> builder.setCarrier(jsonObject.optStringOrNull(exportKey))
                    DeviceKey.ANDROID_VERSION -> builder.setAndroidVersion(jsonObject.optStringOrNull(exportKey))
                    DeviceKey.RESOLUTION -> builder.setResolution(jsonObject.optStringOrNull(exportKey))
                    DeviceKey.LOCALE -> builder.setLocaleAndLanguage(jsonObject.optStringOrNull(exportKey))
                    DeviceKey.MODEL -> builder.setModel(jsonObject.optStringOrNull(exportKey))
                    // The has() guard keeps an absent key null instead of taking the default. A
                    // value present but not a boolean, such as the string yes, becomes true here
                    // and false in the two branches below.
                    DeviceKey.NOTIFICATIONS_ENABLED -> if (jsonObject.has(exportKey)) builder.setNotificationsEnabled(jsonObject.optBoolean(exportKey, true))
                    DeviceKey.IS_BACKGROUND_RESTRICTED -> if (jsonObject.has(exportKey)) builder.setBackgroundRestricted(jsonObject.optBoolean(exportKey, false))
                    DeviceKey.GOOGLE_ADVERTISING_ID -> builder.setGoogleAdvertisingId(jsonObject.optStringOrNull(exportKey))
                    DeviceKey.AD_TRACKING_ENABLED -> if (jsonObject.has(exportKey)) builder.setAdTrackingEnabled(jsonObject.optBoolean(exportKey))
                    else -> {
                    }
                }
            }
            builder.build()
        }

        /**
         * Puts the value under the key's name, unless the device object allowlist is enabled
         * and does not contain the key.
         */
        fun putDeviceValue(
            configurationProvider: AppContextHelper,
            deviceExport: JSONObject,
            exportKey: DeviceKey,
            value: Any?
        ) {
            // A key is skipped only when the allowlist is switched on and lacks that key; with the
            // allowlist off, every key is written. A skip logs the key at verbose priority instead
            // of writing it.
            when (configurationProvider.isDeviceObjectAllowlistEnabled && !configurationProvider.deviceObjectAllowlist.contains(exportKey)) {
                true -> log(Priority.V) { "${StringLookup.lookupSecureString("798")}$exportKey${StringLookup.lookupSecureString("799")}" }
                else -> deviceExport.putOpt(exportKey.key, value)
            }
        }
    }
}
