/*
 * Wraps a MessageSender as the user-scoped processor kind; ProcessorBase reads its config,
 * settings and user through it.
 */
package priravan.l129abc14.u7f4c2886.effect

import app.crypto.StringLookup

import messaging.client.core.conversation.impl.MessageSender

data class UserScopedProcessor(
    val userProcessor: MessageSender,
) : ProcessorBase(logName = StringLookup.get("25511")) {

    /**
     * Replaces the data-class toString, placing the sender's own text between two looked-up
     * fragments.
     */
    override fun toString(): String =
        StringLookup.get("25513") + "$userProcessor" + StringLookup.get("25514")
}
