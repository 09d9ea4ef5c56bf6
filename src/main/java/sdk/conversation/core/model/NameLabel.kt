/*
 * Pairs a name with a label; Moshi codegen generates its adapter.
 */
package sdk.conversation.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NameLabel(
    val name: String,
    val label: String,
)
