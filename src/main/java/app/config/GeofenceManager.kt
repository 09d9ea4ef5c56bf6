package app.config

import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.google.android.gms.location.LocationServices
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import app.broadcast.Logger2.LogLevel
import app.broadcast.Logger2.log
import sdk.core.broadcast.PermissionUtils
import app.broadcast.TimeProvider
import app.messages.AppContextHelper
import cards.sync.models.Geofence
import app.crypto.StringLookup
import app.reflect.ReflectionUtils

/**
 * Keeps the active geofences both in memory and in a per-API-key preferences file, one entry per
 * geofence id. Every read or write of the list takes the lock.
 */
internal class GeofenceManager constructor(
    context: Context,
    apiKey: String,
    brazeManager: SdkManager,
    configurationProvider: AppContextHelper,
    serverConfigStorageProvider: ServerConfigStore,
    internalIEventMessenger: InternalEventMessenger
) : GeofenceEventListener {
    val prefs: SharedPreferences
    val geofences: MutableList<Geofence>
    var lastLocation: GeoPoint? = null
    val brazeManager: SdkManager
    private val configProvider: AppContextHelper
    private val serverConfigStorage: ServerConfigStore
    private val appContext: Context
    private val lock: ReentrantLock
    val geofenceIntent: PendingIntent
    val locationIntent: PendingIntent
    var registrar: GeofenceRegistrar
    var geofencesEnabled: Boolean
    var maxGeofences: Int

    init {
        this.brazeManager = brazeManager
        this.configProvider = configurationProvider
        this.serverConfigStorage = serverConfigStorageProvider

        // geofencesEnabled is not set yet at this point, so this call only logs
        reRegisterGeofences(true)

        // application context for usage in other methods
        appContext = context.applicationContext
        lock = ReentrantLock()

        // initialize shared preferences for geofences storage
        val prefsName = sharedPrefsName(apiKey)
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        // load persisted geofences
        geofences = SessionLoader.loadSessions(prefs).toMutableList()

        // the pending intent used to register and remove geofences
        geofenceIntent = SessionLoader.createRetryBroadcastIntent(context)

        // the pending intent used to request location updates
        locationIntent = SessionLoader.createBroadcastIntent(context)
        registrar = GeofenceRegistrar(
            context,
            apiKey,
            serverConfigStorageProvider,
            internalIEventMessenger
        )

        // initialize enabled
        geofencesEnabled = SessionLoader.isConfigEnabled(serverConfigStorageProvider) && checkRequirements(context)

        // maximum number of geofences to register
        maxGeofences = SessionLoader.getMaxRetries(serverConfigStorageProvider)
    }


    /**
     * Finds a Geofence by ID.
     * @param geofenceId The ID of the geofence to find.
     * @return The geofence with the given ID, or null if there is none.
     */
    fun findGeofence(geofenceId: String): Geofence? {
        lock.lock()
        try {
            // find the geofence by id
            var geofence: Geofence? = null
            for (it in geofences) {
                // This is a linear scan. It returns the first geofence whose id matches, or null
                // if the list is empty or has no match.
                if (ReflectionUtils.safeEquals(it.id, geofenceId)) {
                    geofence = it
                    break
                }
            }
            return geofence
        } finally {
            lock.unlock()
        }
    }


    fun requestLocationUpdates(geofenceRequestIntent: PendingIntent) {
        GeofenceRequester.requestLocationUpdates(appContext, geofenceRequestIntent, this)
    }

    override fun onLocationChanged(location: GeoPoint) {
        if (!geofencesEnabled) {
            log { StringLookup.lookupSecureString("1142") }
            return
        }
        lastLocation = location
        if (location != null) {
            brazeManager.logLocation(location)
        }
    }

    override fun onServerConfigChanged(serverConfig: RemoteConfig) {
        // enable geofences?
        val testRemoteConfigEnabled = serverConfig.geofencesEnabled
        log {
            StringLookup.lookupSecureString("1021") + testRemoteConfigEnabled +
                StringLookup.lookupSecureString("1022")
        }

        // prevent enable geofences if app lacks required permissions
        val testRemoteConfigAndAppConfigEnabled = testRemoteConfigEnabled && checkRequirements(appContext)

        // has the geofence enabled state changed?
        if (testRemoteConfigAndAppConfigEnabled != geofencesEnabled) {
            geofencesEnabled = testRemoteConfigAndAppConfigEnabled

            log(LogLevel.I) {
                StringLookup.lookupSecureString("1034") + geofencesEnabled +
                    StringLookup.lookupSecureString("1035")
            }
            // if enabled then request location update, otherwise remove geofences
            if (geofencesEnabled) {
                // Passing false only logs here and does not register the stored list. Registration
                // happens later, through a geofence request or an update.
                reRegisterGeofences(false)

                // refresh geofences right away when automatic geofence requests are enabled
                if (configProvider.isAutomaticGeofenceRequestsEnabled) {
                    requestGeofenceRegistration(true)
                }
            } else {
                // geofences were disabled; remove them
                removeGeofences(geofenceIntent)
            }
        } else {
            log {
                StringLookup.lookupSecureString("1048") + testRemoteConfigAndAppConfigEnabled +
                    StringLookup.lookupSecureString("1049")
            }
        }

        // update maximum number of geofences to register?
        val testMaxGeofences = serverConfig.maxNumToRegister
        // A negative value leaves the current maximum unchanged. Zero is accepted and stops any
        // geofence from being stored.
        if (testMaxGeofences >= 0) {
            maxGeofences = testMaxGeofences
            log(LogLevel.I) {
                StringLookup.lookupSecureString("1053") + maxGeofences +
                    StringLookup.lookupSecureString("1054")
            }
        }

        // The registrar sees every config, whether or not the enabled state changed.
        registrar.onConfigChanged(serverConfig)
    }

    override fun updateGeofences(geofenceList: List<Geofence>) {
        val list = geofenceList.toMutableList()
        if (!geofencesEnabled) {
            log(LogLevel.W) { StringLookup.lookupSecureString("1238") }
            return
        }

        // sort the geofence list based on distance from the last location, if available
        if (null != lastLocation) {
            for (geofence in list) {
                // The mutable property is copied into a local so it can be smart-cast to non-null.
                // The null check above means the continue is not reached by the shown code.
                val lastLocation = lastLocation ?: continue
                geofence.distanceFromGeofenceRefresh = DistanceUtils.distanceBetween(
                    lastLocation.latitude,
                    lastLocation.longitude,
                    geofence.latitude,
                    geofence.longitude
                )
            }
            // Sorting uses the Geofence natural ordering. The distances must be filled in first so
            // that ordering can use them. With no last location, the list keeps the caller's
            // order.
            list.sort()
        }
        lock.lock()
        try {
            log { StringLookup.lookupSecureString("1083") + list.size }
            val prefsEditor = prefs.edit()
            // The editor is cleared so ids missing from the new list are removed from disk. All
            // changes are written together by the single apply below.
            prefsEditor.clear()
            geofences.clear()
            var count = 0
            for (geofence in list) {
                // limit the number of geofences to register
                if (count == maxGeofences) {
                    log { StringLookup.lookupSecureString("1103") + maxGeofences }
                    break
                }

                geofences.add(geofence)

                log { StringLookup.lookupSecureString("1136") + geofence }

                // serialize and persist
                prefsEditor.putString(geofence.id, geofence.forJsonPut().toString())
                count++
            }
            // write to disk
            prefsEditor.apply()
            log {
                StringLookup.lookupSecureString("1137") + geofences.size +
                    StringLookup.lookupSecureString("1138")
            }
        } finally {
            lock.unlock()
        }

        // notify registrar of the new geofences, then register them
        registrar.onGeofencesChanged(list)
        // This runs after the lock is released. reRegisterGeofences takes the lock itself, and
        // does nothing if geofences are disabled.
        reRegisterGeofences(true)
    }


    fun registerGeofences(geofenceList: List<Geofence>, geofenceRequestIntent: PendingIntent) {
        GeofenceRequester.registerGeofences(appContext, geofenceList, geofenceRequestIntent, this)
    }

    override fun onGeofenceRegistrationResult(isSuccessful: Boolean) {
        if (isSuccessful) {
            log { StringLookup.lookupSecureString("1097") }
            registrar.onRegistrationSucceeded(TimeProvider.currentTime())
        } else {
            // the geofences were not registered
            log { StringLookup.lookupSecureString("1099") }
        }
    }

    /**
     * This also returns false if the Google Play Services SDK is required but not included with
     * the app.
     */
    fun checkRequirements(context: Context): Boolean {
        // are geofences enabled in the configuration?
        if (!isGeofencingEnabled(configProvider)) {
            log { StringLookup.lookupSecureString("1067") }
            return false
        }
        // check location permissions
        if (!PermissionUtils.hasPermission(
                context,
                StringLookup.lookupSecureString("1127")
            )
        ) {
            log(LogLevel.I) { StringLookup.lookupSecureString("1069") }
            return false
        }
        // From Android Q onward, a second permission is also required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!PermissionUtils.hasPermission(
                    context,
                    StringLookup.lookupSecureString("1128")
                )
            ) {
                log(LogLevel.I) { StringLookup.lookupSecureString("1082") }
                return false
            }
        }
        // is Google Play Services available?
        if (!PlayServicesChecker.isAvailable(context)) {
            log { StringLookup.lookupSecureString("1088") }
            return false
        }
        // is the LocationServices class available?
        try {
            // Passing false loads the class without initializing it. It only checks that the
            // location library is on the classpath of this class loader.
            ReflectionUtils.classForName("com.google.android.gms.location.LocationServices", false,
                GeofenceManager::class.java.classLoader
            )
        } catch (cnfe: Exception) {
            log { StringLookup.lookupSecureString("1091") }
            return false
        }

        // if we're here then we've passed all the tests
        log { StringLookup.lookupSecureString("1095") }
        return true
    }

    fun hasAnalyticsEnabled(geofenceId: String, geofenceTransitionType: GeofenceTransitionType): Boolean {
        lock.lock()
        try {
            // findGeofence takes the same lock again. This works only because ReentrantLock lets
            // the holding thread re-enter.
            val geofence = findGeofence(geofenceId) ?: return false
            if (geofenceTransitionType == GeofenceTransitionType.ENTER) {
                return geofence.analyticsEnabledEnter
            } else if (geofenceTransitionType == GeofenceTransitionType.EXIT) {
                return geofence.analyticsEnabledExit
            } else {
                // not handled
                return false
            }
        } finally {
            lock.unlock()
        }
    }

    fun refreshState() {
        log { StringLookup.lookupSecureString("1058") }

        // recheck, app permissions may have changed
        geofencesEnabled = SessionLoader.isConfigEnabled(serverConfigStorage) && checkRequirements(appContext)

        // a change of geofence state constitutes a legit reason to seek a new geofence list
        if (configProvider.isAutomaticGeofenceRequestsEnabled) {
            // A registration request is made whether or not the enabled state changed, but it
            // still returns early if geofences are now disabled.
            requestGeofenceRegistration(true)
        } else {
            log { StringLookup.lookupSecureString("1063") }
        }
    }

    fun removeGeofences(geofenceRequestIntent: PendingIntent?) {
        log { StringLookup.lookupSecureString("1149") }
        // With a null intent, nothing is removed from the system client and only local storage is
        // cleared.
        if (geofenceRequestIntent != null) {
            log { StringLookup.lookupSecureString("976") }
            LocationServices.getGeofencingClient((appContext))
                .removeGeofences(geofenceRequestIntent)
        }

        // Remove the local persistence of the geofences
        lock.lock()
        try {
            log { StringLookup.lookupSecureString("1008") }
            // Disk and memory are cleared under the same lock, so readers never see one cleared
            // without the other.
            prefs.edit().clear().apply()
            geofences.clear()
        } finally {
            lock.unlock()
        }
    }

    override fun onGeofenceTransition(geofenceId: String, transitionType: GeofenceTransitionType) {
        if (!geofencesEnabled) {
            log(LogLevel.W) { StringLookup.lookupSecureString("1100") }
            return
        }
        // Factory returns null for an id it cannot build an event for. In that case neither
        // analytics nor the broadcast happens.
        val event = Event.factory
            .logContentCard(geofenceId, transitionType.toString().lowercase(Locale.US))
        // bad geofenceId?
        if (event == null) {
            log(LogLevel.E) {
                StringLookup.lookupSecureString("1101") + geofenceId +
                    StringLookup.lookupSecureString("1102") + transitionType + '.'
            }
        } else {
            // log for analytics
            if (hasAnalyticsEnabled(geofenceId, transitionType)) {
                brazeManager.logTriggerEvent(event)
            }

            var shouldTransitionBroadcast = false
            val geofence = findGeofence(geofenceId)
            if (geofence != null) {
                // A transition is broadcast only if the geofence is still stored and the registrar
                // accepts it at the current time.
                shouldTransitionBroadcast = registrar
                    .shouldHandleTransition(TimeProvider.currentTime(), geofence, transitionType)
            }
            if (shouldTransitionBroadcast) {
                brazeManager.sendTriggerEvent(event)
            }
        }
    }

    override fun requestGeofenceRegistration(ignoreRateLimit: Boolean) {
        if (!geofencesEnabled) {
            log { StringLookup.lookupSecureString("1144") }
            return
        }
        // The registrar applies its rate limit unless ignoreRateLimit is true. Location updates
        // are requested only when it allows.
        if (registrar.canRequest(ignoreRateLimit, TimeProvider.currentTime())) {
            requestLocationUpdates(locationIntent)
        }
    }

    override fun restartGeofenceRequests() {
        if (!geofencesEnabled) {
            log { StringLookup.lookupSecureString("1031") }
            return
        }
        log { StringLookup.lookupSecureString("1042") }
        // Only the enabled state gates this. It removes the registered geofences and clears local
        // storage, with nothing registered again here.
        removeGeofences(geofenceIntent)
    }

    fun reRegisterGeofences(reRegisterGeofences: Boolean) {
        if (!geofencesEnabled) {
            log { StringLookup.lookupSecureString("1145") }
            return
        }
        if (reRegisterGeofences) {
            // register the stored geofences again
            lock.lock()
            try {
                // The lock is held during the call so the list cannot change while it is passed
                // for registration.
                registerGeofences(geofences, geofenceIntent)
            } finally {
                lock.unlock()
            }
        }
    }


    companion object {
        /**
         * Returns the name of the shared preference file where the geofences are stored for a given
         * API key.
         */
        @JvmStatic
        fun sharedPrefsName(apiKey: String): String {
            // The file name depends on the API key, so each key keeps its own stored geofences.
            return StringLookup.lookupSecureString("1001") + apiKey
        }

        /**
         * Returns true if geofences are enabled in the app configuration.
         */
        @JvmStatic
        fun isGeofencingEnabled(configurationProvider: AppContextHelper): Boolean {
            return configurationProvider.isGeofencesEnabled
        }
    }
}
