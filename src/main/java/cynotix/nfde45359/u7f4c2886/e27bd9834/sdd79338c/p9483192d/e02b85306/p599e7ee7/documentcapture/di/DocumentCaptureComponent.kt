/*
 * Root Dagger graph for document capture. It is built from a context, the capture descriptor and a
 * JSON parser, and it hands out the descriptor and the factory for the per-view subcomponent.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.e02b85306.p599e7ee7.documentcapture.di

import android.content.Context

import kotlinx.serialization.json.Json

import cynotix.nfde45359.j81ed9c9c.e5c032c39.jsonParser
import dagger.BindsInstance
import dagger.Component
import com.example.android.sdk.capture.ui.camera.core.overlay.model.DocumentCaptureDescriptor

@Component(modules = [DocumentDetectorsModule::class])
internal interface DocumentCaptureComponent {

    val documentCaptureDescriptor: DocumentCaptureDescriptor

    val documentCaptureViewComponentFactory: DocumentCaptureSubcomponent.Factory

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance context: Context,
            @BindsInstance documentCaptureDescriptor: DocumentCaptureDescriptor,
            @BindsInstance jsonParser: Json,
        ): DocumentCaptureComponent
    }

    companion object {
        fun createDefault(
            context: Context,
            documentCaptureDescriptor: DocumentCaptureDescriptor
        ): DocumentCaptureComponent {
            // Passes the application context rather than the one given, plus the shared
            // jsonParser, so callers supply only two arguments.
            return DocumentCaptureComponents
                .factory()
                .create(context.applicationContext, documentCaptureDescriptor, jsonParser)
        }
    }
}
