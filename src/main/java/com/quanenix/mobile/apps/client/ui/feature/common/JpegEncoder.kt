/*
 * Compresses a Bitmap to JPEG bytes at full quality inside an Rx Single, so nothing runs until
 * subscription, on whichever scheduler the caller picks.
 */
package com.quanenix.mobile.apps.client.ui.feature.common

import android.graphics.Bitmap
import io.reactivex.rxjava3.core.Single
import java.io.ByteArrayOutputStream

class JpegEncoder {

    operator fun invoke(bitmap: Bitmap): Single<ByteArray> {
        // An exception thrown while compressing reaches subscribers as the Single's error.
        return Single.fromCallable {
            ByteArrayOutputStream().also { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY_PERCENTAGE, stream)
            }.toByteArray()
        }
    }

    private companion object {
        @Deprecated("")
        private const val QUALITY_PERCENTAGE = 100
    }
}
