package com.app.sdk.flow.base.analytics

/** The properties a public event may carry. */
enum class PropertyKey {
    SCREEN_NAME,
    SCREEN_MODE,
    VIDEO_CHALLENGE_TYPE
}
