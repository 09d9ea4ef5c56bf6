package com.app.platform.sdk.module.feature.objects

/** A failure with the message to show for it. */
data class ErrorResult(val exception: Throwable, val message: String)
