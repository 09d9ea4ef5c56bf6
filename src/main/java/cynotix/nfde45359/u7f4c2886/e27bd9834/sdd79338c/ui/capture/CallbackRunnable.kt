/*
 * Holds one LiveValidationBubble challenge and, when run, hands it to
 * CaptureFragment.showChallenge; no fragment instance is passed along.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import com.quanenix.android.sdk.capture.validation.LiveValidationBubble as ChallengeModel

class CallbackRunnable(
    private val challenge: ChallengeModel
) : Runnable {
    override fun run() {
        CaptureFragment.showChallenge(challenge)
    }
}
