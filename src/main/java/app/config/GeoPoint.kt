package app.config

import cards.sync.json.JsonSerializable
import org.json.JSONObject

/**
 * Coordinates in degrees as Double; serialized to a JSONObject.
 */
interface GeoPoint : JsonSerializable<JSONObject> {
  val latitude: Double
  val longitude: Double
}

/** [GeoPoint] under the name the location class implements. */
typealias LocationData = GeoPoint
