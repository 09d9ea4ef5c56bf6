package com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview

import org.junit.Assert.assertEquals
import org.junit.Test

class MovingAverageTest {
    @Test
    fun averagesTheLastValuesOfTheWindow() {
        val average = MovingAverage(3)
        assertEquals(listOf(2f, 3f, 4f, 6f, 8f), listOf(2f, 4f, 6f, 8f, 10f).map { average.add(it) })
    }
}
