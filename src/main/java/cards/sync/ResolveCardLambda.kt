/*
 * Turns the geo point into a location event and logs it through the manager. When the event
 * factory returns null, nothing is logged and the call ends quietly.
 */
package cards.sync

import app.config.Event
import app.config.GeoPoint

internal class ResolveCardLambda(
    private val geoPoint: GeoPoint,
    private val appConfig: AppConfig
) : () -> Unit {

    private fun execute() {
        val geograph = Event.factory.logLocation(geoPoint)

        if (geograph != null) {
            appConfig.udm.manager().logEvent(geograph)
        }
    }

    override fun invoke() = execute()

}
