package com.app.platform.sdk.module.feature.permissions

/** The permission screen's state when it shows, as its screen event reports it (by [id]). */
enum class PermissionRequestStatus(val id: String) {
    /** The screen asks through the system's dialog. */
    REQUESTED("requested"),

    /** The user denied it: the screen asks again or sends the user to the app's settings. */
    DENIED("denied"),
}
