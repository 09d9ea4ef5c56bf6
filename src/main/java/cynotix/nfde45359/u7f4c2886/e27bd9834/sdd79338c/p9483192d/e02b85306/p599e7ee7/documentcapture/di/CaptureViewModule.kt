/*
 * Dagger module for the capture view subcomponent. It binds the preview-based picture capturer as
 * the capturer interface, exposes the camera preview held by the binding, and picks the MRZ
 * detector by Google Play services availability.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.e02b85306.p599e7ee7.documentcapture.di

import android.content.Context

import dagger.Lazy

import dagger.Binds
import dagger.Module
import dagger.Provides
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.DocumentCaptureBinding
import com.app.sdk.flow.base.util.isGooglePlayServicesAvailable as isAvailable
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer as CameraService
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PreviewPictureCapturer
import com.quanenix.android.sdk.capture.ui.camera.view.CameraSourcePreview
import com.valvono.mobile.android.sdk.detection.text.AlwaysValidDetector
import com.valvono.mobile.android.sdk.detection.text.MlKitTextDetector
import com.valvono.mobile.android.sdk.detection.text.MrzDetector

@Module
internal abstract class CaptureViewModule {
    /**
     * Wherever CameraService is injected, Dagger supplies PreviewPictureCapturer.
     */
    @Binds
    abstract fun bindsCameraService(it: PreviewPictureCapturer): CameraService

    companion object {
        @Provides
        fun provideCameraView(binding: DocumentCaptureBinding): CameraSourcePreview = binding.cameraView

        @Provides
        fun provideMrzDetector(
            context: Context,
            mrzDetectorGoogle: Lazy<MlKitTextDetector>,
            mrzDetectorEmpty: Lazy<AlwaysValidDetector>,
        ): MrzDetector {
            // Both detectors arrive as Lazy, so only the chosen one is built. The check runs on
            // each provision because the method has no scope.
            return if (context.isAvailable()) {
                mrzDetectorGoogle.get()
            } else {
                mrzDetectorEmpty.get()
            }
        }
    }
}
