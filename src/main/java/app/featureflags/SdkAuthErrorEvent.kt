package app.featureflags

import app.config.SdkAuthFailure

/** Tells the app that the server refused the request's SDK authentication signature. */
class SdkAuthErrorEvent internal constructor(internal val failure: SdkAuthFailure) {
    val errorCode: Int get() = failure.sdkAuthErrorCode
    val reason: String? get() = failure.sdkAuthErrorReason
}
