package app.sdk.core.presentation.flow.ui.consent.data

import kotlinx.serialization.Serializable

/**
 * One consent change sent with changeApplicantConsents: the consent, by the name getConsents lists
 * it under, and whether it is now granted.
 */
@Serializable
class ConsentRequest(
    val name: String,
    val isGranted: Boolean,
)
