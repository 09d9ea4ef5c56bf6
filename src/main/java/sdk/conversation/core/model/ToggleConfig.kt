package sdk.conversation.core.model

import com.squareup.moshi.JsonClass

/** A feature that is on or off. */
@JsonClass(generateAdapter = true)
data class ToggleConfig(val enabled: Boolean)
