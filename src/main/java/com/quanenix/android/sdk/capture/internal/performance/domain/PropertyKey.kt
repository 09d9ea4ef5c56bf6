package com.quanenix.android.sdk.capture.internal.performance.domain

/** The properties of a performance event. */
internal enum class PropertyKey {
    ORIGIN_SCREEN,
    DESTINATION_SCREEN,
    DOCUMENT_TYPE,
    DOCUMENT_SIDE
}
