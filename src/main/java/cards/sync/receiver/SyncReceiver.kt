package cards.sync.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import app.broadcast.Logger2
import app.config.GeofenceTransitionType
import app.config.toGeoPoint
import app.crypto.StringLookup.lookupSecureString
import cards.sync.AppConfig
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

/**
 * Takes the location fixes and geofence transitions the SDK asked for ([app.config.SessionLoader]'s intents)
 * and hands them to the geofences of the app's SDK.
 */
class SyncReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val geofences = AppConfig.getInstance(context).udm.eventQueue().geofenceManager
        when (intent.action) {
            lookupSecureString("1443") -> {
                @Suppress("DEPRECATION")
                (intent.getParcelableExtra<Location>(LocationManager.KEY_LOCATION_CHANGED))?.let { geofences.onLocationChanged(it.toGeoPoint()) }
            }
            lookupSecureString("1450") -> {
                val event = GeofencingEvent.fromIntent(intent)
                if (event == null || event.hasError()) {
                    Logger2.log(this, Logger2.LogLevel.W) { intent.toString() }
                    return
                }
                val type = when (event.geofenceTransition) {
                    Geofence.GEOFENCE_TRANSITION_ENTER -> GeofenceTransitionType.ENTER
                    Geofence.GEOFENCE_TRANSITION_EXIT -> GeofenceTransitionType.EXIT
                    else -> return
                }
                event.triggeringGeofences?.forEach { geofences.onGeofenceTransition(it.requestId, type) }
            }
        }
    }
}
