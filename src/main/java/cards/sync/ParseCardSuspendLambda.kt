/*
 * Parses an in-app message string using the manager from this config. A null string yields null,
 * and the parser is not called.
 */
package cards.sync

import app.config.InAppMessageParser
import cards.sync.models.inappmessage.ParsedResult

internal suspend fun AppConfig.parseInAppCardSuspendLambda(inAppString: String?) : ParsedResult? {
    return if (inAppString != null) {
        InAppMessageParser.parseInAppMessage(inAppString, udm.manager())
    } else {
        null
    }
}
