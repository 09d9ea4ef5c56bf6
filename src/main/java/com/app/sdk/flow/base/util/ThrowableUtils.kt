package com.app.sdk.flow.base.util

import com.google.mlkit.common.MlKitException

/**
 * Checks whether the [Throwable] is an [MlKitException] with the
 * [MlKitException.UNAVAILABLE] error code.
 */
internal fun Throwable.isUnavailableError() =
	this is MlKitException && this.errorCode == MlKitException.UNAVAILABLE
