/*
 * Builds the document capture view for one capture config by handing it the held binding and blur
 * style along with a dependency container made from that config.
 */
package com.example.android.sdk.capture.document.camera.internal

import android.content.Context
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.DocumentCaptureBinding
import com.sdk.android.capture.core.ui.documentcapture.CameraBlurColor
import com.quanenix.android.sdk.capture.ui.camera.document.DocumentCaptureConfig
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.e02b85306.p599e7ee7.documentcapture.di.DocumentCaptureComponent
import com.example.android.sdk.capture.ui.camera.core.overlay.model.DocumentCaptureDescriptor

internal class DocumentScreenFactory(
    private val context: Context,
    private val binding: DocumentCaptureBinding,
    private val style: CameraBlurColor
) {
    /**
     * Each call creates a new container from the application context, seeded with the config's
     * type, country, format and side. The full config also goes to the view.
     */
    fun create(options: DocumentCaptureConfig): DocumentCaptureViewImpl {
        return DocumentCaptureViewImpl(
            binding = binding,
            diContainer = DocumentCaptureComponent.createDefault(
                context = context.applicationContext,
                documentCaptureDescriptor = DocumentCaptureDescriptor(
                    documentType = options.documentType,
                    countryCode = options.countryCode,
                    documentFormat = options.documentFormat,
                    documentCaptureSide = options.documentCaptureSide
                )
            ),
            style = style,
            documentCaptureOptions = options
        )
    }
}
