/*
 * Serializable data holder pairing an id with its timestamped challenges, which default to an
 * empty list.
 */
package com.lorverel.sdk.core.face.ui.capture.factory.liveness

import java.io.Serializable

data class ChallengeGroup(
    val id: String,
    val challenges: List<TimestampedChallenge> = ArrayList()
) : Serializable
