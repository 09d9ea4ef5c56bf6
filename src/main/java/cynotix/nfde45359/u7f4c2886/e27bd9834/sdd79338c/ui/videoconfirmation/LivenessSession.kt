/*
 * Immutable value pairing a Challenge with a Long end timestamp.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.videoconfirmation

import com.lorverel.sdk.core.face.ui.capture.factory.liveness.Challenge

data class LivenessSession(val livenessChallenge: Challenge, val endTimestamp:Long)
