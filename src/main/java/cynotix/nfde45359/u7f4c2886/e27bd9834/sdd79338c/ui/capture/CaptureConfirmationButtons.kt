package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.app.sdk.flow.base.ui.documenttype.DocumentTypeUiModel
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import android.widget.LinearLayout
import com.app.sdk.flow.base.R
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton

/**
 * The confirmation step's buttons under the picture just taken: use it (upload) or take it again.
 * After a failed check only the retake is left, unless the retries are used up.
 */
class CaptureConfirmationButtons @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told which button was pressed. */
    interface Listener {
        fun onCaptureConfirmed()
        fun onCaptureDiscarded()
    }

    private var listener: Listener? = null
    private val confirmButton: ActionButton
    private val discardButton: ActionButton

    init {
        LayoutInflater.from(context).inflate(R.layout.identity_confirmation_buttons, this, true)
        confirmButton = findViewById(R.id.confirmButton)
        discardButton = findViewById(R.id.discardButton)
        confirmButton.setOnClickListener { listener?.onCaptureConfirmed() }
        discardButton.setOnClickListener { listener?.onCaptureDiscarded() }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** A document's picture: the document type's labels. */
    fun setDocumentCapture(@StringRes discardLabel: Int, @StringRes confirmLabel: Int) = setLabels(discardLabel, confirmLabel)

    /** A selfie: the layout's own labels. */
    fun setFaceCapture() = setLabels(R.string.identity_capture_discard, R.string.identity_capture_confirm)

    /** With an error only the retake is left; without one both buttons show, with the given labels. */
    fun setErrorState(showError: Boolean, captureType: CaptureType, @StringRes discardText: Int, @StringRes confirmText: Int) {
        setLabels(discardText, confirmText)
        confirmButton.visibility = if (showError) GONE else VISIBLE
    }

    /** A warning (the retries used up) lets the user go on with the picture as well as retake it. */
    fun setWarningState(isWarning: Boolean, documentTypeUiModel: DocumentTypeUiModel) {
        if (isWarning) confirmButton.visibility = VISIBLE
    }

    fun setDocumentCaptureCopy(@StringRes confirmLabel: Int, @StringRes discardLabel: Int, isGenericMessage: Boolean) =
        setLabels(discardLabel, confirmLabel)

    fun isConfirmationButtonsHorizontal(): Boolean = orientation == HORIZONTAL

    /** Side by side, each button grows to its text's height. */
    fun enableAdaptableHorizontalButtonHeight() {
        for (button in listOf(confirmButton, discardButton)) {
            button.layoutParams = button.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
    }

    fun forceInnerButtonsMeasurement() {
        confirmButton.requestLayout()
        discardButton.requestLayout()
    }

    private fun setLabels(@StringRes discardLabel: Int, @StringRes confirmLabel: Int) {
        discardButton.setText(discardLabel)
        confirmButton.setText(confirmLabel)
    }
}
