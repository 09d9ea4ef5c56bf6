/*
 * Reports, with no kept state, whether four classes named by StringLookup strings all load by
 * reflection.
 */
package com.sdk.mobile.vision.scanner.core.model

import app.crypto.StringLookup
import app.reflect.ReflectionUtils

object ModuleCheck {
    // True only if all four classes can be loaded.
    operator fun invoke(): Boolean = runCatching {
        // Any throw, not only ClassNotFoundException, stops the block and yields false.
        ReflectionUtils.classForName(StringLookup.lookupSecureString("12411"))
        ReflectionUtils.classForName(StringLookup.lookupSecureString("12412"))
        ReflectionUtils.classForName(StringLookup.lookupSecureString("12413"))
        ReflectionUtils.classForName(StringLookup.lookupSecureString("12414"))
    }.isSuccess
}
