/*
 * Serializable model that nests a dialog's heading, description and button title under one
 * textConfig object.
 */
package app.network.api.uploads.model

import kotlinx.serialization.Serializable

@Serializable
class DialogConfig(
    val textConfig: TextConfig
) {
    @Serializable
    class TextConfig(
        val heading: String,
        val description: String,
        val buttonTitle: String
    )
}
