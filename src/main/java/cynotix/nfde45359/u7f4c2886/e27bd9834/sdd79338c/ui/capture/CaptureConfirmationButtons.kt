package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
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
}
