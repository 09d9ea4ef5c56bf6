package com.app.sdk.flow.base

/** Why the classic flow ended without completing: the user left it, or declined the consent. */
enum class ExitCode {
    USER_LEFT_ACTIVITY,
    USER_CONSENT_DENIED
}
