/*
 * Pairs a challenge with its position and a flag for the final challenge.
 */
package com.lorverel.sdk.core.face.ui.capture.factory.liveness

data class ChallengeIndexEntry(val index: Int, val challenge: Challenge, val isLastChallenge: Boolean)
