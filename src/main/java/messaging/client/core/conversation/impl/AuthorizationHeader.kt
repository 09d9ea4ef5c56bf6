/*
 * Turns a user's authentication type into an authorization header string, choosing the format by
 * participant kind.
 */
package messaging.client.core.conversation.impl

import app.crypto.StringDecoder
import okhttp3.Credentials
import sdk.conversation.core.model.Participant
import sdk.conversation.core.model.User

fun buildAuthorizationHeader(user: User): String =
    with(user.authenticationType) {
        when (this) {
            is Participant.NameParticipant -> buildString {
                append(StringDecoder.lookupSecureString("27169"))
                append(value)
            }
            is Participant.IdParticipant -> Credentials.basic(user.id, value)
            else -> StringDecoder.lookupSecureString("27170")
        }
    }
