/*
 * Holds a challenge with its index and a flag marking the last challenge.
 */
package com.lorverel.sdk.core.face.ui.capture.factory.liveness

data class ChallengeStep(val index: Int, val challenge: Challenge, val isLastChallenge: Boolean)
