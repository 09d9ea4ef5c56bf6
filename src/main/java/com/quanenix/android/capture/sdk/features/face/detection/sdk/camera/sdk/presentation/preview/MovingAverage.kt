/*
 * Smooths a stream of floats with a fixed-window mean.
 */
package com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview

/** Running mean over the last [size] added values. */
class MovingAverage(private val size: Int) {
    private var sum: Float = 0f
    private val data: MutableList<Float> = mutableListOf()
    fun add(value: Float): Float {
        // Once the window is full, the oldest value leaves the sum: with size 2, adding 1, 3, then
        // 5 returns (3+5)/2 = 4.
        if (data.size == size) {
            sum -= data.removeAt(0)
        }
        data.add(value)
        sum += value
        return sum / data.size
    }
}
