/*
 * Dagger module for the root document capture graph. It supplies barcode and face-on-document
 * detectors, the ML Kit barcode scanner, a tracker and a scheduler provider. Each detector
 * provider checks Google Play services on the context and returns the Google variant when they are
 * available, otherwise NoOpDocumentDetector or StubDocumentDetector. Lazy wrappers mean only the
 * chosen detector is built.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.e02b85306.p599e7ee7.documentcapture.di

import android.content.Context

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning

import dagger.Lazy

import dagger.Module
import dagger.Provides
import com.app.sdk.flow.base.util.isGooglePlayServicesAvailable as isAvailable
import com.sdk.api.capture.validation.model.BarcodeFormat
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.quanenix.android.sdk.core.features.validation.AppDependency
import com.dallavex.android.sdk.capture.internal.config.NoOpDocumentCaptureTracker
import com.valvono.android.sdk.capture.document.tracking.DocumentCaptureTracker
import com.dallavex.android.sdk.internal.detector.document.DocumentDetector
import com.dallavex.android.sdk.internal.detector.document.FaceOnDocumentDetectorGoogle
import com.dallavex.android.sdk.internal.detector.document.StubDocumentDetector
import com.dallavex.android.sdk.core.detector.document.DocumentDetector as BarcodeDetector
import com.dallavex.android.sdk.core.detector.document.BarcodeDocumentDetector
import com.dallavex.android.sdk.core.detector.document.NoOpDocumentDetector

@Module
internal abstract class DocumentDetectorsModule {

    companion object {

        /**
         * The AppDependency carries a set holding the single format PDF_417_BARCODE_DETECTION.
         */
        @Provides
        fun provideBarcodeDetectorOptions() = AppDependency(setOf(BarcodeFormat.PDF_417_BARCODE_DETECTION))

        @Provides
        fun provideBarcodeDetector(
            context: Context,
            barcodeDetectorGoogle: Lazy<BarcodeDocumentDetector>,
            barcodeDetectorEmpty: Lazy<NoOpDocumentDetector>,
        ): BarcodeDetector {
            // Unscoped, so availability is rechecked on each injection rather than cached.
            return if (context.isAvailable()) {
                barcodeDetectorGoogle.get()
            } else {
                barcodeDetectorEmpty.get()
            }
        }

        // 2048 is the ML Kit PDF417 barcode format.
        @Provides
        fun provideBarcodeScanner(): BarcodeScanner =
            BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(2048).build())

        /**
         * NoOpDocumentCaptureTracker is referenced as an object, so every injection gets that same
         * instance.
         */
        @Provides
        fun provideNoOpTracker(): DocumentCaptureTracker = NoOpDocumentCaptureTracker

        /**
         * Supplies SchedulerProvider.getDefault() to anything in this graph that injects a
         * SchedulerProvider.
         */
        @Provides
        fun provideDefaultFaceOptions(): SchedulerProvider = SchedulerProvider.getDefault()

        /**
         * Returns the internal DocumentDetector, a type distinct from the aliased BarcodeDetector,
         * so the two providers bind different keys.
         */
        @Provides
        fun provideFaceOnDocumentDetector(
            context: Context,
            faceOnDocumentDetectorGoogle: Lazy<FaceOnDocumentDetectorGoogle>,
            faceOnDocumentDetectorEmpty: Lazy<StubDocumentDetector>,
        ): DocumentDetector {
            // Same availability rule as the barcode detector, yielding
            // FaceOnDocumentDetectorGoogle or StubDocumentDetector.
            return if (context.isAvailable()) {
                faceOnDocumentDetectorGoogle.get()
            } else {
                faceOnDocumentDetectorEmpty.get()
            }
        }
    }
}
