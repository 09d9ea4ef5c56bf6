package vendor.sdk.verification.internal.analytics.tracking.domain.events.model

import com.app.sdk.flow.base.analytics.PublicEventType

/**
 * An analytics event's name and category. An event the host may see also carries its public name and
 * [PublicEventType]; the others leave both null.
 */
data class EventMeta(
    val name: String,
    val category: EventCategory,
    val publicName: String? = null,
    val publicType: PublicEventType? = null,
)
