package com.app.sdk.flow.base.ui.orientation

/** The device screen orientation. */
enum class Orientation {
    PORTRAIT,
    LANDSCAPE
}
