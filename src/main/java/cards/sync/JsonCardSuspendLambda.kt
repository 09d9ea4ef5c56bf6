/*
 * Turns a JSON object into a card through the configured card storage. When the object is null, it
 * logs a warning and returns null without reaching storage.
 */
package cards.sync

import cards.sync.logging.Logger2
import cards.sync.models.cards.Card
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal suspend fun CoroutineScope.parseBrazeCardSuspendLambda(appConfig: AppConfig, jsonObject: JSONObject?): Card? {

    if (jsonObject == null) {
        Logger2.log(
            this,
            Logger2.LogLevel.W,
            message = ConstantErrorMessageLambda
        )
        return null
    }

    return appConfig.udm.cardStorage().createCard(jsonObject)
}
