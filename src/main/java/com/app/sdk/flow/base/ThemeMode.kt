package com.app.sdk.flow.base

/** The SDK screens' theme: light, dark, or following the system setting. */
enum class ThemeMode {
    LIGHT,
    DARK,
    AUTOMATIC
}
