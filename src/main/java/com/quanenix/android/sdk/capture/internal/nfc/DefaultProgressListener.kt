/*
 * Stateless singleton ResultMarker, shared as one fixed marker value.
 */
package com.quanenix.android.sdk.capture.internal.nfc

object DefaultProgressListener : ResultMarker
