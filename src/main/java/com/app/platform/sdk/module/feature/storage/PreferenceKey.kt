package com.app.platform.sdk.module.feature.storage

/** The keys the SDK keeps values under in its [Storage]. */
enum class PreferenceKey {
    SELECTED_LOCALE,
}
