package app.config

import app.broadcast.Logger2
import cards.sync.models.Geofence
import org.json.JSONArray

/** Reads the geofences of a response; an entry that is not a valid geofence is logged and skipped. */
object GeofenceParser {
    @JvmStatic
    fun parse(geofencesJson: JSONArray): List<Geofence> = (0 until geofencesJson.length()).mapNotNull { i ->
        try {
            Geofence(geofencesJson.getJSONObject(i))
        } catch (e: Exception) {
            Logger2.log(this, Logger2.LogLevel.W, e) { geofencesJson.opt(i).toString() }
            null
        }
    }
}
