package sdk.conversation.core.model

import com.squareup.moshi.JsonClass

import java.util.UUID

import app.crypto.StringLookup

/**
 * A participant: identifier, role, display name and optional avatar URL.
 */
@JsonClass(generateAdapter = true)
public data class Author(

  public val userId: String = UUID.randomUUID().toString(),

  public val type: ParticipantRole = ParticipantRole.USER,

  public val displayName: String = StringLookup.lookupSecureString("26478"),

  public val avatarUrl: String? = null

)
