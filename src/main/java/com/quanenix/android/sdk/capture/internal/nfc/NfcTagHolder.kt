/*
 * Open wrapper around an Android NFC Tag that subclasses can extend.
 */
package com.quanenix.android.sdk.capture.internal.nfc

import android.nfc.Tag

open class NfcTagHolder(val tag: Tag)
