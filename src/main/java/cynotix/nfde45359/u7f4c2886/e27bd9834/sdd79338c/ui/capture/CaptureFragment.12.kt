package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.nfc.NfcArguments
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManager
import com.app.sdk.flow.base.ui.model.Orientation
import com.app.sdk.flow.base.ui.capture.common.IntentExtras.putNfcArguments
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessOverlayView
import com.app.sdk.flow.base.ui.capture.factory.validation.feedback.CaptureFeedback
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.NavigationListener
import com.app.sdk.flow.base.ui.capture.video.VideoConfig
import com.app.sdk.flow.base.util.CountryCode
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.sdk.api.capture.validation.model.ChallengeModel
import com.quanenix.android.sdk.capture.internal.performance.domain.Screen
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import app.crypto.StringLookup
import app.feature.data.remote.model.DocumentRecord
import app.sdk.verification.document.model.details.GenericDocPages

class CaptureFragment() : CrashReportManager(), OverlayView.Listener, CapturePresenter.CaptureController, LivenessOverlayView.ConfirmationStepListener, CaptureFeedback.Listener, NavigationListener {

    @TrackingMarker
    companion object IntentBuilder {

        /**
         * Every intent built here targets CaptureFragment, and CaptureType picks the capture mode.
         */
        private fun newIntent(context: Context) = Intent(context, CaptureFragment::class.java)

        /**
         * Create the intent for Capturing a document
         *
         * @param isFrontSide true for front side, false for backside
         * @param documentType   document type
         * @param documentCountry document country
         * @param documentFormat document format
         */
        fun createDocumentIntent(
            context: Context,
            isFrontSide: Boolean,
            documentType: DocumentType?,
            documentCountry: CountryCode?,
            documentFormat: DocumentFormat?,
            nfcArguments: NfcArguments,
            isProofOfAddress: Boolean = false,
            genericDocTitle: String? = null,
            genericDocPages: GenericDocPages? = null,
        ): Intent {

            val intent = newIntent(context).putExtra(
                StringLookup.lookup("13431"),
                CaptureType.DOCUMENT
            ).putExtra(StringLookup.lookup("13432"), isFrontSide)
                .putExtra(StringLookup.lookup("13433"), documentType)
                .putExtra(StringLookup.lookup("13434"), documentCountry)
                .putExtra(StringLookup.lookup("13435"), documentFormat)
                .putExtra(StringLookup.lookup("13436"), isProofOfAddress)
            // The title and pages are written only when non-null, so a reader sees an absent extra
            // rather than a stored null.
            genericDocTitle?.let { intent.putExtra(StringLookup.lookup("13437"), it) }
            genericDocPages?.let { intent.putExtra(StringLookup.lookup("13438"), it) }
            // The NFC arguments are added to every document intent, including proof-of-address
            // ones.
            return intent.putNfcArguments(nfcArguments)
        }

        fun createFaceIntent(context: Context, documentType: DocumentType?): Intent = newIntent(context)
            .putExtra(StringLookup.lookup("13441"), CaptureType.FACE)
            .putExtra(StringLookup.lookup("13442"), documentType)

        /**
         * Create the intent for Liveness Capture
         *
         */
        fun createLivenessIntent(context: Context): Intent =
            newIntent(context).putExtra(StringLookup.lookup("13445"), CaptureType.VIDEO)

        /**
         * @return The document type to be captured
         */
        internal fun getDocTypeFrom(intent: Intent): DocumentType? {
            // The safe cast returns null for an absent extra or a value of another type instead of
            // throwing.
            return intent.getSerializableExtra(StringLookup.lookup("13448")) as? DocumentType

        }

        /**
         * @return The document country to be captured
         */
        internal fun getDocumentCountryFrom(intent: Intent): CountryCode? {
            return intent.getSerializableExtra(StringLookup.lookup("13450")) as? CountryCode
        }

        internal fun getDocumentFormat(intent: Intent): DocumentFormat? {
            return intent.getSerializableExtra(StringLookup.lookup("13452")) as? DocumentFormat

        }


        fun getGenericDocumentPageSpecification(intent: Intent): GenericDocPages {
            // A missing extra, or one of another type, falls back to FRONT_AND_BACK, so callers
            // always get a page specification.
            return intent.getSerializableExtra(StringLookup.lookup("13454")) as? GenericDocPages
                ?: GenericDocPages.FRONT_AND_BACK
        }

        fun getGenericDocumentTitle(intent: Intent): String? {
            return intent.getStringExtra(StringLookup.lookup("13456"))
        }

        fun getMediaSupportedNFC(intent: Intent): Boolean {
            // An absent extra reads as false.
            return intent.getBooleanExtra(StringLookup.lookup("13458"), false)
        }

        /**
         * @return The uploaded artifact stored in the intent
         */
        fun getUploadedArtifact(intent: Intent): DocumentFile? {
            return intent.getParcelableExtra(StringLookup.lookup("13460"))
        }

        /**
         * @return The uploaded artifact id stored in the intent
         */
        fun getUploadedFileId(intent: Intent): String {
            // The !! throws a NullPointerException when the extra is absent, so only call this on
            // intents known to carry an uploaded file id.
            return intent.getStringExtra(StringLookup.lookup("13462"))!!
        }

        /**
         * An absent extra reads as false, matching the default of createDocumentIntent.
         */
        internal fun isProofOfAddress(intent: Intent): Boolean =
            intent.getBooleanExtra(StringLookup.lookup("13464"), false)

    }

    private lateinit var captureUploadService: DocumentUploader
    private lateinit var overlayView: OverlayView

    private lateinit var documentFormat: DocumentFormat

    override fun trackNavigationCompleted(destination: Screen) {
        screenLoadTracker.trackNavigationCompleted(destination)
    }

    /**
     * @param jpegData The captured image data in jpeg format
     */
    override fun uploadImage(jpegData: ByteArray) {
        // The post-capture validation bubble is hidden before either upload starts.
        val bubble = findViewById<ChallengeModel>(R.id.postCaptureValidationBubble)
        bubble.setBubbleState(ChallengeModel.BubbleState.Hidden)

        // Every capture type other than DOCUMENT, such as FACE or VIDEO, takes the selfie upload
        // path.
        if (getCaptureType() == CaptureType.DOCUMENT) {
            uploadDocumentImage(jpegData)
        } else {
            uploadSelfieImage(jpegData)
        }
        // Upload tracking runs after the upload is dispatched, whichever branch was taken.
        presenter.trackUploadStarted()
    }

    /**
     * @param documentId The id of the uploaded document
     * @param videoPath the file path of the recorded video
     */
    override fun uploadVideo(documentId: String, videoPath: String) {
        // The signing flag comes from remote config and is passed along with the resolved signing
        // key.
        captureUploadService.uploadDocumentVideo(
            documentId,
            videoPath,
            buildSdkUploadMetadata(),
            resolveVideoSigningKey(),
            onfidoRemoteConfig.isDocumentVideoSigningEnabled,
        )
    }

    /**
     * @param documentUpload The uploaded document
     * @param videoPath the file path of the recorded video
     */
    override fun uploadVideo(documentUpload: DocumentRecord, videoPath: String) {
        captureUploadService.uploadDocumentVideo(
            documentUpload,
            videoPath,
            buildSdkUploadMetadata(),
            resolveVideoSigningKey(),
            onfidoRemoteConfig.isDocumentVideoSigningEnabled,
        )
    }

    /**
     * @param videoConfig The configuration of the video to record
     */
    override fun onVideoRecordingRequested(videoConfig: VideoConfig) {
        // The overlay is told recording started before the recording is requested.
        overlayView.onDocumentVideoRecordStarted()
        // The recording timer is started from the callback given to startVideoRecording, not
        // directly here.
        startVideoRecording(videoConfig) {
            presenter.startDocumentVideoRecordingTimer()
        }
    }

    /**
     * Any value other than landscape, including undefined or square, is treated as portrait.
     */
    override fun currentOrientation(): Orientation = when (
        resources.configuration.orientation
    ) {
        Configuration.ORIENTATION_LANDSCAPE -> Orientation.LANDSCAPE
        else -> Orientation.PORTRAIT
    }
}
