/*
 * Depending on the flag, it either publishes the stored cards as an update event or asks the
 * manager to refresh content cards.
 */
package cards.sync

import cards.sync.events.ContentCardsUpdatedEvent as CardsUpdatedEvent
import cards.sync.logging.Logger2

internal class TriggerFetchLambda(
    private val flag: Boolean,
    private val appConfig: AppConfig
) : () -> Unit {

    private fun execute() {
        // When the flag is set, no refresh is requested. Listeners get an update event built from
        // what card storage already holds.
        if (flag) {
            appConfig.externalIEventMessenger.publish(
                appConfig.udm.cardStorage().createUpdatedEvent(),
                CardsUpdatedEvent::class.java
            )
        } else {
            // A refresh passes storage's last-updated and last-synced values. If the server config
            // is disabled, only a log entry is written.
            if (appConfig.udm.serverConfig().isEnabled) {
                appConfig.udm.manager().refreshContentCards(
                    appConfig.udm.cardStorage().lastUpdatedAt(),
                    appConfig.udm.cardStorage().lastSyncedAt()
                )
            } else {
                Logger2.log(
                    appConfig,
                    message = ConstantLogLambda
                )
            }
        }
    }

    override fun invoke() = execute()

}
