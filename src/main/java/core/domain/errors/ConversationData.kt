package core.domain.errors

import priravan.l129abc14.u7f4c2886.effect.Action2
import sdk.conversation.core.model.ClientConfig
import sdk.conversation.core.model.User

/** A set-up conversation kit: it runs the user's actions and tells its listeners what happened. */
interface ConversationData {
    val currentUser: User?
    val config: ClientConfig?

    suspend fun <T> dispatch(action: Action2): Result<T>

    fun addEventListener(listener: ConversationListener)

    fun removeEventListener(listener: ConversationListener)

    /** Ends the kit: its realtime connections are disconnected and its work is cancelled. */
    fun close()
}
