package com.sdk.mobile.vision.scanner.core.model

import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import timber.log.Timber

/**
 * Only ClassNotFoundException is caught; any other failure from the class lookup propagates out of
 * invoke and nothing is logged.
 */
class LibraryProbe {
    // Logs at error priority whether the probed class can be loaded.
    operator fun invoke() {
        val hit = try {
            ReflectionUtils.classForName(StringLookup.lookupSecureString("12735"))
            true
        } catch (e: ClassNotFoundException) {
            false
        }
        Timber.Forest.log(6, StringBuilder(StringLookup.lookupSecureString("12736")).append(hit).toString())
    }
}
