/*
 * Single glare flag. hashCode maps true to 1 and false to 0, which matches equals.
 */
package com.sdk.android.capture.core.ui.documentcapture

import app.crypto.StringDecoder

data class GlareResult(val hasGlare: Boolean) {
    override fun hashCode(): Int = if (hasGlare) 1 else 0

    override fun toString(): String = "${StringDecoder.decode("9825")}$hasGlare)"
}
