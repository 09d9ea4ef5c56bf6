/*
 * Single blur flag. hashCode maps true to 1 and false to 0, which matches equals.
 */
package com.sdk.android.capture.core.ui.documentcapture

import app.crypto.StringDecoder

data class BlurResult(val hasBlur: Boolean) {
    override fun hashCode(): Int = if (hasBlur) 1 else 0

    override fun toString(): String = "${StringDecoder.decode("9697")}$hasBlur)"
}
