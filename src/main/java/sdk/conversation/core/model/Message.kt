/*
 * Models a conversation message, with a Moshi-generated JSON adapter and a factory for new locally
 * created messages. Equality, hashing and toString all go through an EssentialMessageData built
 * from this instance. Any property that EssentialMessageData leaves out therefore has no effect on
 * whether two messages are equal.
 */
package sdk.conversation.core.model

import com.squareup.moshi.JsonClass
import java.util.Date
import java.util.UUID
import app.crypto.e5af144c2

@JsonClass(generateAdapter = true)
data class Message(
    val id: String,
    val author: Author,
    val status: MessageStatus,
    val created: Date?,
    val received: Date,
    val content: MessageContent,
    val metadata: Map<String, Any>?,
    val sourceId: String?,
    val localId: String,
    val payload: String?
) {
    companion object {
        /**
         * Each new message reuses one random UUID as both id and localId, starts as PENDING with
         * no sourceId, and has a default Author. It takes created and received from two separate
         * clock reads, which can differ by a millisecond.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            content: MessageContent,
            metadata: Map<String, Any>? = null,
            payload: String? = null
        ) = UUID.randomUUID().toString().let { localId ->
            Message(
                id = localId,
                author = Author(),
                status = MessageStatus.PENDING,
                created = Date(System.currentTimeMillis()),
                received = Date(System.currentTimeMillis()),
                metadata = metadata,
                content = content,
                sourceId = null,
                localId = localId,
                payload = payload
            )
        }
    }

    // Equality and hashing only look at the essential message data.
    override fun equals(other: Any?): Boolean {
        return other is Message && getEssentialMessageData() == other.getEssentialMessageData()
    }

    internal fun getEssentialMessageData(): EssentialMessageData {
        return EssentialMessageData(this)
    }

    override fun hashCode() = getEssentialMessageData().hashCode()

    /**
     * A null participant makes this compare the author's userId with null, so the result is true
     * when that userId is null.
     */
    fun isAuthoredBy(participant: ReadReceipt?) = author.userId == participant?.userId

    override fun toString() = getEssentialMessageData().toString().replaceFirst(
        e5af144c2.o674f5fb7("27893"),
        e5af144c2.o674f5fb7("27894")
    )
}
