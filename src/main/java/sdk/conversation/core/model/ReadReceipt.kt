/*
 * Holds one user's read state as a data class whose JSON adapter Moshi generates, and lastRead is
 * its only nullable value.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ReadReceipt(
    val id: String,
    val userId: String,
    val unreadCount: Int,
    val lastRead: Date?
) {
    /**
     * Replaces the generated data-class text with labels from StringLookup placed between id,
     * userId, unreadCount and lastRead.
     */
    override fun toString(): String {
        return StringBuilder(StringLookup.lookupSecureString("28751")).append(id)
            .append(StringLookup.lookupSecureString("28752")).append(userId)
            .append(StringLookup.lookupSecureString("28753")).append(unreadCount)
            .append(StringLookup.lookupSecureString("28754")).append(lastRead)
            .append(StringLookup.lookupSecureString("28755")).toString()
    }
}
