package app.client.mobile.core.shared.platform.util

/** A point of a face (an eye, the nose, ...) in the coordinates of the image it was found in. */
data class FacePoint(val x: Float, val y: Float)
