package app.launcher

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import com.quanenix.android.sdk.capture.ui.camera.document.DocumentCaptureConfig
import com.sdk.android.capture.core.ui.documentcapture.AutoCaptureResult
import com.sdk.android.capture.core.ui.documentcapture.CaptureError
import com.sdk.android.capture.core.ui.documentcapture.DocumentAnalysisResults
import com.sdk.android.capture.core.ui.documentcapture.DocumentCaptureListener
import com.sdk.android.capture.core.ui.documentcapture.DocumentCaptureView
import com.sdk.android.capture.core.ui.documentcapture.PictureCallback

/**
 * A host screen with the embeddable document capture view in its layout: the view is configured for a passport, what
 * its listener reports is shown as text, and the button takes a picture, whose size is shown.
 */
class DocumentCaptureViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.identity_document_capture_view)
        val reported = findViewById<TextView>(R.id.identity_document_capture_reported)
        val picture = findViewById<TextView>(R.id.identity_document_capture_picture)
        val controller = findViewById<DocumentCaptureView>(R.id.identity_document_capture_view)
            .configure(DocumentCaptureConfig.Builder(DocumentType.PASSPORT).build())
        controller.addDocumentCaptureListener(object : DocumentCaptureListener {
            override fun onDocumentAnalysisResults(documentAnalysisResults: DocumentAnalysisResults) {
                reported.text = with(documentAnalysisResults) {
                    getString(
                        R.string.identity_document_capture_results, edgeDetectionResult, glareResult, blurResult,
                        barcodeResult, mrzDetectionResult, faceOnDocumentResult,
                    )
                }
            }

            override fun onOnfidoError(onfidoError: CaptureError) {
                reported.text = getString(R.string.identity_document_capture_error, onfidoError.errorDetails.message)
            }
        })
        findViewById<TextView>(R.id.identity_document_capture_take).setOnClickListener {
            controller.takePicture(mainExecutor, object : PictureCallback {
                override fun onPictureTaken(captureData: AutoCaptureResult) {
                    picture.text = getString(R.string.identity_document_capture_picture_size, captureData.width, captureData.height)
                }
            })
        }
    }
}
