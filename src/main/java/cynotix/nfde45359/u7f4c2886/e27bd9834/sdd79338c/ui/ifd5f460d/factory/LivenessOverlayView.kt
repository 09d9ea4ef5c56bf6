package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.util.color
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.Challenge
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.MovementChallenge
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.MovementType
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ReciteChallenge

/**
 * The liveness recording's instructions over the face oval: the challenge to perform now (the
 * digits to say, or the side to turn the head to), kept under the oval.
 */
class LivenessOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told when the user has done the challenge shown. */
    interface ConfirmationStepListener {
        fun onLivenessChallengeFinished()
    }

    private val instruction = TextView(context).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        setTextColor(context.color(R.color.onfidoColorContentMainDark))
    }
    private var listener: ConfirmationStepListener? = null
    private var isTrackingFace = true

    init {
        addView(instruction, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setListener(listener: ConfirmationStepListener) {
        this.listener = listener
    }

    /** The instruction sits just under the capture area. */
    fun updateTextPosition(captureRect: RectF) {
        instruction.translationY = captureRect.bottom
    }

    fun updateInfo(challenge: Challenge, config: SdkConfig) {
        isTrackingFace = true
        instruction.text = when (challenge) {
            is ReciteChallenge -> context.getString(R.string.identity_video_capture_prompt_recite, challenge.query.joinToString(" "))
            is MovementChallenge -> context.getString(
                if (challenge.query == MovementType.TURN_LEFT) R.string.identity_video_capture_prompt_turn_left
                else R.string.identity_video_capture_prompt_turn_right
            )
        }
    }

    fun stopFaceTracking() {
        isTrackingFace = false
    }
}
