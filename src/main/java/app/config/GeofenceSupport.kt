package app.config

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.location.LocationManager as AndroidLocationManager
import app.broadcast.Logger2
import cards.sync.models.Geofence
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

/** What [GeofenceManager] is told: locations, server configs, geofence lists, registrations and transitions. */
interface GeofenceEventListener {
    fun onLocationChanged(location: GeoPoint)
    fun onServerConfigChanged(serverConfig: RemoteConfig)
    fun updateGeofences(geofenceList: List<Geofence>)
    fun onGeofenceRegistrationResult(isSuccessful: Boolean)
    fun onGeofenceTransition(geofenceId: String, transitionType: GeofenceTransitionType)
    fun requestGeofenceRegistration(ignoreRateLimit: Boolean)
    fun restartGeofenceRequests()
}

enum class GeofenceTransitionType { ENTER, EXIT }

/** A location fix as the SDK's [GeoPoint]. */
fun Location.toGeoPoint(): GeoPoint =
    BrazeLocation(latitude, longitude, if (hasAltitude()) altitude else null, if (hasAccuracy()) accuracy.toDouble() else null)

/**
 * The rate limits of the geofences, from the server config: geofences are asked for at most once in
 * [RemoteConfig.minTimeSinceLastRequest] seconds, and a transition of a geofence is reported once, again
 * only after the other transition or after [RemoteConfig.minTimeSinceLastReport] seconds. The times are
 * kept per API key.
 */
class GeofenceRegistrar(
    context: Context,
    apiKey: String,
    serverConfigStore: ServerConfigStore,
    private val internalEventMessenger: InternalEventMessenger,
) {
    private val prefs = context.getSharedPreferences("engagement.geofence_limits.$apiKey", Context.MODE_PRIVATE)
    private var minSecondsBetweenRequests = serverConfigStore.version
    private var minSecondsBetweenReports = serverConfigStore.maxRetries

    fun onConfigChanged(serverConfig: RemoteConfig) {
        minSecondsBetweenRequests = serverConfig.minTimeSinceLastRequest
        minSecondsBetweenReports = serverConfig.minTimeSinceLastReport
    }

    /** Forgets the reports of geofences that are no longer in [geofences]. */
    fun onGeofencesChanged(geofences: List<Geofence>) {
        val ids = geofences.map { it.id }.toSet()
        val editor = prefs.edit()
        prefs.all.keys.filter { it.startsWith(REPORT) && it.removePrefix(REPORT) !in ids }.forEach { editor.remove(it) }
        editor.apply()
    }

    fun onRegistrationSucceeded(timeMillis: Long) {
        prefs.edit().putLong(REGISTERED, timeMillis).apply()
    }

    /** Whether the [type] transition of [geofence] at [timeMillis] is reported; a reported one is kept. */
    @Synchronized
    fun shouldHandleTransition(timeMillis: Long, geofence: Geofence, type: GeofenceTransitionType): Boolean {
        val key = REPORT + geofence.id
        val last = prefs.getString(key, null)?.split(' ')
        val sameType = last?.getOrNull(0) == type.name
        val elapsedSeconds = (timeMillis - (last?.getOrNull(1)?.toLongOrNull() ?: 0L)) / 1000
        if (last != null && sameType && (minSecondsBetweenReports <= 0 || elapsedSeconds < minSecondsBetweenReports)) return false
        prefs.edit().putString(key, "${type.name} $timeMillis").apply()
        return true
    }

    /** Whether geofences may be asked for at [timeMillis]; an allowed request is kept. */
    @Synchronized
    fun canRequest(ignoreRateLimit: Boolean, timeMillis: Long): Boolean {
        val elapsedSeconds = (timeMillis - prefs.getLong(REQUESTED, 0L)) / 1000
        if (!ignoreRateLimit && elapsedSeconds < minSecondsBetweenRequests) return false
        prefs.edit().putLong(REQUESTED, timeMillis).apply()
        return true
    }

    private companion object {
        const val REPORT = "report_"
        const val REGISTERED = "registered_at"
        const val REQUESTED = "requested_at"
    }
}

/** Asks the device for locations ([android.location.LocationManager]) and registers geofences (Play services). */
object GeofenceRequester {
    /** The last known fix goes to [listener] at once; the next fixes come to [intent]. */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(context: Context, intent: PendingIntent, listener: GeofenceEventListener) {
        try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as AndroidLocationManager
            val provider = locationManager.getProviders(true).firstOrNull() ?: return
            locationManager.getLastKnownLocation(provider)?.let { listener.onLocationChanged(it.toGeoPoint()) }
            locationManager.requestLocationUpdates(provider, 0L, 0f, intent)
        } catch (e: Exception) {
            Logger2.log(this, Logger2.LogLevel.W, e) { e.toString() }
        }
    }

    /** Stops the location updates [requestLocationUpdates] asked for [intent]. */
    fun stopLocationUpdates(context: Context, intent: PendingIntent) {
        (context.getSystemService(Context.LOCATION_SERVICE) as AndroidLocationManager).removeUpdates(intent)
    }

    @SuppressLint("MissingPermission")
    fun registerGeofences(context: Context, geofences: List<Geofence>, intent: PendingIntent, listener: GeofenceEventListener? = null) {
        if (geofences.isEmpty()) return
        try {
            val request = GeofencingRequest.Builder().addGeofences(geofences.map {
                com.google.android.gms.location.Geofence.Builder()
                    .setRequestId(it.id)
                    .setCircularRegion(it.latitude, it.longitude, it.radiusMeters.toFloat())
                    .setExpirationDuration(com.google.android.gms.location.Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER or com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build()
            }).build()
            LocationServices.getGeofencingClient(context).addGeofences(request, intent)
                .addOnCompleteListener { listener?.onGeofenceRegistrationResult(it.isSuccessful) }
        } catch (e: Exception) {
            Logger2.log(this, Logger2.LogLevel.W, e) { e.toString() }
            listener?.onGeofenceRegistrationResult(false)
        }
    }
}

object DistanceUtils {
    /** The distance in metres between two points (degrees), along the earth's surface. */
    @JvmStatic
    fun distanceBetween(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): Double {
        val results = FloatArray(1)
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results)
        return results[0].toDouble()
    }
}

object PlayServicesChecker {
    @JvmStatic
    fun isAvailable(context: Context): Boolean = try {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    } catch (e: Exception) {
        false
    }
}
