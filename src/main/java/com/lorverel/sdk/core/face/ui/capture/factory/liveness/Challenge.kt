/*
 * Sealed, serializable base for liveness challenges, where each subclass fixes its ChallengeType.
 */
package com.lorverel.sdk.core.face.ui.capture.factory.liveness

import java.io.Serializable

sealed class Challenge(val type: ChallengeType) : Serializable
