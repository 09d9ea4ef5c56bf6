/*
 * Challenge whose query is a MovementType and whose type is always MOVEMENT.
 */
package com.lorverel.sdk.core.face.ui.capture.factory.liveness

data class MovementChallenge(
    val query: MovementType
) : Challenge(ChallengeType.MOVEMENT)
