/*
 * Holds a latitude/longitude pair, checked on construction by KeyNormalizer.isValidCoordinate,
 * plus an optional altitude and accuracy, and turns it into JSON through toJsonObject, which
 * forJsonPut delegates to. Both constructors pass through the same init check, so any instance
 * that exists has passed it. Equality and hashing use all four fields, and an absent altitude or
 * accuracy takes part as null.
 */
package app.config

import android.location.Location
import app.crypto.StringLookup.lookupSecureString
import app.reflect.safeEquals
import org.json.JSONException
import org.json.JSONObject
import app.broadcast.KeyNormalizer
import app.broadcast.Logger2.LogLevel
import app.broadcast.Logger2.log

class BrazeLocation(
        override val latitude: Double,
        override val longitude: Double,
        val altitude: Double? = null,
        val accuracy: Double? = null) : LocationData
{
    init 
    {
        if (!KeyNormalizer.isValidCoordinate(latitude, longitude)) 
        {
            throw IllegalArgumentException(lookupSecureString("1589").toString())
        }
    }

    override fun forJsonPut(): JSONObject = toJsonObject()

    // An android Location always supplies an altitude and an accuracy, so instances built here
    // never leave them null; accuracy is widened from float, so 0.1f becomes 0.10000000149011612.
    constructor(location: Location) : this(
            latitude = location.latitude,
            longitude = location.longitude,
            altitude = location.altitude,
            accuracy = location.accuracy.toDouble())

    fun toJsonObject(): JSONObject
    {
        var forJsonPut = JSONObject()
        try
        {
            forJsonPut = forJsonPut
                .put(lookupSecureString("1591"), latitude)
                .put(lookupSecureString("1592"), longitude)
            // Altitude and accuracy keys are written only when present, so a missing value is left
            // out of the JSON rather than written as null.
            if (altitude != null)
            {
                forJsonPut.put(lookupSecureString("1593"), altitude)
            }
            if (accuracy != null)
            {
                forJsonPut.put(lookupSecureString("1594"), accuracy)
            }
        }
        catch (e: JSONException)
        {
            // On a JSONException the keys already put stay in place, so the returned object may
            // lack later fields instead of being empty.
            log(LogLevel.E, e) { lookupSecureString("1271") }
        }
        return forJsonPut
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other)
        {
            return true
        }
        if (other !is BrazeLocation)
        {
            return false
        }

        if (!latitude.safeEquals(other.latitude))
        {
            return false
        }
        if (!longitude.safeEquals(other.longitude))
        {
            return false
        }
        if (!altitude.safeEquals(other.altitude))
        {
            return false
        }
        return accuracy.safeEquals(other.accuracy)
    }

    override fun hashCode(): Int
    {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        // A null altitude or accuracy adds 0 to the running hash.
        result = 31 * result + (altitude?.hashCode() ?: 0)
        result = 31 * result + (accuracy?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
    {
        return (lookupSecureString("1595") + latitude
                + lookupSecureString("1596") + longitude
                + lookupSecureString("1597") + altitude
                + lookupSecureString("1598") + accuracy
                + ")")
    }
}
