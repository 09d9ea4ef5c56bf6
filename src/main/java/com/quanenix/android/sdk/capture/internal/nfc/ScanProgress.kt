/*
 * Progress marker holding an integer, which toString places after a looked-up prefix.
 */
package com.quanenix.android.sdk.capture.internal.nfc

import app.crypto.StringLookup

data class ScanProgress(val progress: Int) : ResultMarker {
    override fun toString(): String = StringBuilder(
        StringLookup.secureString("11898"))
        .append(progress)
        .append(')')
        .toString()
}
