package vendor.sdk.verification.internal.analytics.tracking.domain.events.model

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

/**
 * Properties default to empty maps, so lookups on them return null rather than failing. A property's
 * value may be null (an unknown document side, no error message).
 */
@TrackingMarker
open class EventWithProperties(val event: EventMeta, val properties: Map<String, Any?> = emptyMap(), val extraPublicProperties: Map<EventParam, Any> = emptyMap())
