/*
 * Per-view Dagger subcomponent, created through the parent's documentCaptureViewComponentFactory
 * with the view binding and capture options. It yields the analysis notifier and the overlay
 * presenter.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.e02b85306.p599e7ee7.documentcapture.di

import dagger.BindsInstance
import dagger.Subcomponent
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.DocumentCaptureBinding
import com.quanenix.android.sdk.capture.ui.camera.document.DocumentCaptureConfig
import com.example.android.sdk.core.document.analysis.impl.service.DocumentAnalysisNotifier
import com.example.android.sdk.capture.ui.camera.core.overlay.OverlayPresenter

/**
 * PresenterScope bindings are kept once per subcomponent instance, and CaptureViewModule's
 * providers read the binding bound here.
 */
@Subcomponent(modules = [CaptureViewModule::class])
@PresenterScope
internal interface DocumentCaptureSubcomponent  {

    val documentCaptureListenerHelper: DocumentAnalysisNotifier

    val documentCapturePresenter: OverlayPresenter

    @Subcomponent.Factory
    interface Factory {
        fun create(
            @BindsInstance binding: DocumentCaptureBinding,
            @BindsInstance options: DocumentCaptureConfig,
        ): DocumentCaptureSubcomponent
    }
}
