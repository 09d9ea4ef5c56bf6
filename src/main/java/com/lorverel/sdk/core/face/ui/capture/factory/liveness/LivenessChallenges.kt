/*
 * Groups an ordered list of challenges under one string identifier.
 */
package com.lorverel.sdk.core.face.ui.capture.factory.liveness

data class LivenessChallenges(
    val id: String,
    val challenges: List<Challenge>
)
