/*
 * Holds a chat conversation's metadata, its participants' read receipts and its loaded messages as
 * an immutable data class, with a Moshi-generated JSON adapter requested by the annotation. Only
 * toString is overridden. It interleaves labels fetched from StringLookup by key with the property
 * values, in declaration order.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Represents a chat conversation and its messages.
 */
@JsonClass(generateAdapter = true)
data class Conversation(
    val id: String,
    val displayName: String?,
    val description: String?,
    val iconUrl: String?,
    val type: ConversationType,
    val isDefault: Boolean,
    val business: List<String>,
    val businessLastRead: Date?,
    val lastUpdatedAt: Double?,
    val myself: ReadReceipt?,
    val participants: List<ReadReceipt>,
    val messages: List<Message>,
    val hasPrevious: Boolean
) {
    /**
     * Appends all thirteen properties in declaration order, each preceded by its own looked-up
     * label, and closes with one further label. Nullable values are appended as the text "null".
     * Lists use their own toString, so every nested message and receipt is rendered too, and the
     * result grows with the message count.
     */
    override fun toString(): String = buildString {
        // Labels are looked up again on every call rather than cached.
        append(StringLookup.lookupSecureString("26728"))
        append(id)
        append(StringLookup.lookupSecureString("26729"))
        append(displayName)
        append(StringLookup.lookupSecureString("26730"))
        append(description)
        append(StringLookup.lookupSecureString("26731"))
        append(iconUrl)
        append(StringLookup.lookupSecureString("26732"))
        append(type)
        append(StringLookup.lookupSecureString("26733"))
        append(isDefault)
        append(StringLookup.lookupSecureString("26734"))
        append(business)
        append(StringLookup.lookupSecureString("26735"))
        append(businessLastRead)
        append(StringLookup.lookupSecureString("26736"))
        append(lastUpdatedAt)
        append(StringLookup.lookupSecureString("26737"))
        append(myself)
        append(StringLookup.lookupSecureString("26738"))
        append(participants)
        append(StringLookup.lookupSecureString("26739"))
        append(messages)
        append(StringLookup.lookupSecureString("26740"))
        append(hasPrevious)
        append(StringLookup.lookupSecureString("26741"))
    }
}
