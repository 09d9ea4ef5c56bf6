/*
 * Orders messages by created time, or by received time when created is null; elements that are not
 * Message fail the cast.
 */
package messaging.client.core.conversation.impl

import sdk.conversation.core.model.Message

class CreatedOrReceivedComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues(
            with(o1.let { it as Message }) { created ?: received },
            with((o2 as Message)) { created ?: received }
        )
}
