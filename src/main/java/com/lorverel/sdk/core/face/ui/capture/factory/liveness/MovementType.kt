package com.lorverel.sdk.core.face.ui.capture.factory.liveness

/** The head movement a movement challenge asks for. */
enum class MovementType {
    TURN_LEFT,
    TURN_RIGHT
}
