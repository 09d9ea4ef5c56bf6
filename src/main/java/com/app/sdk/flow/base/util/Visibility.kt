package com.app.sdk.flow.base.util

/** A view visibility; [isAppearing] tells whether setting it shows the view. */
internal enum class Visibility(val isAppearing: Boolean) {
    VISIBLE(true),
    INVISIBLE(false),
    GONE(false)
}
