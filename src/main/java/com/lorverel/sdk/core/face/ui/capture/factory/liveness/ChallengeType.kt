package com.lorverel.sdk.core.face.ui.capture.factory.liveness

/** The kind of a liveness challenge: a head movement or digits to recite. */
enum class ChallengeType {
    MOVEMENT,
    RECITE
}
