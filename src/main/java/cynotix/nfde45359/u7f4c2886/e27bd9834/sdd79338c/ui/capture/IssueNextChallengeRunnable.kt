/*
 * Defers asking the fragment's presenter for the next challenge until this Runnable runs.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

class IssueNextChallengeRunnable(
    private val captureFragment: CaptureFragment
) : Runnable {
    override fun run() {
        captureFragment.presenter.issueNextChallenge()
    }
}
