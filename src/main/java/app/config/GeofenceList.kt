/*
 * Wraps a list of geofences as a value object: equality is delegated to ReflectionUtils.safeEquals
 * on the two lists, while the hash code and the text form come directly from the wrapped list.
 */
package app.config

import app.crypto.StringLookup
import cards.sync.models.Geofence
import app.reflect.ReflectionUtils

class GeofenceList(val geofencesList: List<Geofence>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeofenceList) return false
        return ReflectionUtils.safeEquals(geofencesList, other.geofencesList)
    }

    override fun hashCode(): Int {
        return geofencesList.hashCode()
    }

    override fun toString(): String {
        return StringLookup.lookupSecureString("1703") + geofencesList + ')'
    }
}
