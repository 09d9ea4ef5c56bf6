package sdk.core

import android.content.Context
import cards.sync.AppConfig

/** The SDK's calls into itself that go through the front class of the app. */
object SdkInternal {
    /** Asks for the geofences around the device's location again ([app.config.GeofenceManager.requestGeofenceRegistration]). */
    @JvmStatic
    fun requestGeofenceRefresh(context: Context, ignoreRateLimit: Boolean) =
        AppConfig.getInstance(context).udm.eventQueue().geofenceManager.requestGeofenceRegistration(ignoreRateLimit)
}
