/*
 * Callback contract with four notifications: video started, paused, errored and finished.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.videoconfirmation

interface VideoListener {
    fun onVideoStarted()
    fun onVideoPaused()
    fun onVideoError()
    fun onVideoFinished()
}
