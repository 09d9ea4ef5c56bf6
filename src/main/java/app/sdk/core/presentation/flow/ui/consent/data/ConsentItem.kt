/*
 * Serializable consent entry returned by the consents GET, holding its granted and required flags.
 */
package app.sdk.core.presentation.flow.ui.consent.data

import kotlinx.serialization.Serializable

@Serializable
class ConsentItem(
    val name: String,
    val isGranted: Boolean,
    val isRequired: Boolean
)
