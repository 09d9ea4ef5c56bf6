/*
 * Orders messages by received time; elements that are not Message fail the cast.
 */
package messaging.client.core.conversation.impl

import sdk.conversation.core.model.Message

class ReceivedTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues(o1.let { it as Message }.received, (o2 as Message).received)
}
