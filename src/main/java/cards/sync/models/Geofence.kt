package cards.sync.models

import cards.sync.json.JsonSerializable
import org.json.JSONObject

/**
 * A geofence the server sends: its id, centre, radius (metres) and whether entering and leaving it are
 * reported. Geofences sort by [distanceFromGeofenceRefresh], nearest first. The code names it also
 * cards.sync.model.Geofence, sdk.core.model.Geofence and app.featureflags.Geofence (import lines point here).
 */
class Geofence(json: JSONObject) : JsonSerializable<JSONObject>, Comparable<Geofence> {
    private val json = JSONObject(json.toString())
    val id: String = json.getString("id")
    val latitude: Double = json.getDouble("latitude")
    val longitude: Double = json.getDouble("longitude")
    val radiusMeters: Int = json.getInt("radius")
    val analyticsEnabledEnter: Boolean = json.optBoolean("analytics_enabled_enter", false)
    val analyticsEnabledExit: Boolean = json.optBoolean("analytics_enabled_exit", false)

    /** The distance (metres) from the location the geofences were last refreshed at; -1 until computed. */
    var distanceFromGeofenceRefresh: Double = -1.0

    override fun compareTo(other: Geofence): Int = distanceFromGeofenceRefresh.compareTo(other.distanceFromGeofenceRefresh)

    override fun forJsonPut(): JSONObject = JSONObject(json.toString())

    override fun equals(other: Any?): Boolean = other is Geofence && other.json.toString() == json.toString()

    override fun hashCode(): Int = json.toString().hashCode()

    override fun toString(): String = json.toString()
}
