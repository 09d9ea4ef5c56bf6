/*
 * Serializable wrapper that adds an end timestamp to a challenge, which defaults to zero.
 */
package com.lorverel.sdk.core.face.ui.capture.factory.liveness

import java.io.Serializable

data class TimestampedChallenge(val livenessChallenge: Challenge, val endChallengeTimestamp: Long = 0) : Serializable
