/*
 * Wraps the foreground colour drawn over the camera preview. The colour is read from a view's
 * styled attributes through the companion invoke, so callers write CameraBlurColor(context, attrs)
 * like a constructor.
 */
package com.sdk.android.capture.core.ui.documentcapture

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.crypto.e5af144c2
import com.app.sdk.flow.base.R

internal data class CameraBlurColor internal constructor(
    val foregroundColor: Int
) {

    companion object {
        /**
         * This is a colour resource id, which is resolved to an actual colour only when the
         * attribute is absent.
         */
        private val DEFAULT_FOREGROUND_COLOR = R.color.onfido_camera_blur

        // Reads the foreground colour from the view attributes, falling back to the default blur colour.
        internal operator fun invoke(context: Context, attrs: AttributeSet?): CameraBlurColor {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.OnfidoDocumentCaptureView
            )

            // The typed array is recycled in also, only after the colour has been read from it.
            return CameraBlurColor(
                typedArray.getColor(
                    R.styleable.OnfidoDocumentCaptureView_onfidoForegroundColor,
                    ContextCompat.getColor(
                        context,
                        DEFAULT_FOREGROUND_COLOR
                    )
                )
            ).also { typedArray.recycle() }
        }
    }

    /**
     * Appends the colour as a raw int and a closing parenthesis after a fixed prefix.
     */
    override fun toString() =
        e5af144c2.o674f5fb7("9782") + foregroundColor + ')'
}
