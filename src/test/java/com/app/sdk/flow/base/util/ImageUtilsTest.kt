package com.app.sdk.flow.base.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.FrameRect
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageUtilsTest {
    private val utils = ImageUtils()

    // 4x4 NV21: Y 0..15, then a 2x2 grid of VU pairs A(10,11) B(20,21) / C(30,31) D(40,41)
    private val frame = ByteArray(16) { it.toByte() } + byteArrayOf(10, 11, 20, 21, 30, 31, 40, 41)

    @Test
    fun rotate90TurnsLumaAndChromaClockwise() {
        val out = utils.rotateNV21(frame, 4, 4, 90)
        // each output row is a source column read bottom to top
        assertArrayEquals(byteArrayOf(12, 8, 4, 0, 13, 9, 5, 1, 14, 10, 6, 2, 15, 11, 7, 3), out.copyOf(16))
        // chroma rows become C A / D B, V still before U
        assertArrayEquals(byteArrayOf(30, 31, 10, 11, 40, 41, 20, 21), out.copyOfRange(16, 24))
    }

    @Test
    fun rotate180And270AndTheOtherAngles() {
        val half = utils.rotateNV21(frame, 4, 4, 180)
        assertArrayEquals(ByteArray(16) { (15 - it).toByte() }, half.copyOf(16))
        assertArrayEquals(byteArrayOf(40, 41, 30, 31, 20, 21, 10, 11), half.copyOfRange(16, 24))
        // 270: each output row is a source column from the right, read top to bottom
        val quarter = utils.rotateNV21(frame, 4, 4, 270)
        assertArrayEquals(byteArrayOf(3, 7, 11, 15, 2, 6, 10, 14, 1, 5, 9, 13, 0, 4, 8, 12), quarter.copyOf(16))
        assertArrayEquals(byteArrayOf(20, 21, 40, 41, 10, 11, 30, 31), quarter.copyOfRange(16, 24))
        assertSame(frame, utils.rotateNV21(frame, 4, 4, 0))
        try {
            utils.rotateNV21(frame, 4, 4, 45)
            throw AssertionError("45 accepted")
        } catch (expected: IllegalStateException) {
        }
    }

    @Test
    fun captureCropTakesTheOuterFrameBandWithMargin() {
        // 40x60 portrait frame: rows above 30 red, below blue
        val jpeg = jpegOf(40, 60) { _, y -> if (y < 30) Color.RED else Color.BLUE }
        // outer frame 20 high at top 20: the crop is 23 rows (1.15x) from row 19, the full width
        val result = utils.cropImage(jpeg, frameOf(40, 60, outer = FrameRect(40, 20, 0, 20)))

        assertEquals(40, result.imageSize.width)
        assertEquals(23, result.imageSize.height)
        val cropped = decode(result.jpegByteArray)
        assertEquals(23, cropped.height)
        assertRed(cropped.getPixel(20, 4))
        assertBlue(cropped.getPixel(20, 18))
    }

    @Test
    fun screenCropKeepsTheInnerFramePixels() {
        val jpeg = jpegOf(40, 20) { x, _ -> if (x < 20) Color.RED else Color.BLUE }
        // inner frame 16x10 at (12, 5): 8 red columns, then 8 blue
        val result = utils.cropImageForScreenShowOnly(jpeg, frameOf(40, 20, outer = FrameRect(40, 20, 0, 0), inner = FrameRect(16, 10, 12, 5)))

        assertEquals(16, result.imageSize.width)
        assertEquals(10, result.imageSize.height)
        val cropped = decode(result.jpegByteArray)
        assertRed(cropped.getPixel(2, 5))
        assertBlue(cropped.getPixel(13, 5))
    }

    private fun jpegOf(width: Int, height: Int, color: (Int, Int) -> Int): ByteArray {
        val source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) for (y in 0 until height) source.setPixel(x, y, color(x, y))
        return ByteArrayOutputStream().also { source.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()
    }

    private fun frameOf(width: Int, height: Int, outer: FrameRect, inner: FrameRect = outer) = CameraFrame(
        yuv = ByteArray(0), frameWidth = width, frameHeight = height, pictureWidth = width, pictureHeight = height,
        outerFrame = outer, innerFrame = inner, rotation = 0, cropRect = PreviewFrame.CropRegion(previewWidth = width, previewHeight = height)
    )

    private fun decode(jpeg: ByteArray) = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)

    private fun assertRed(pixel: Int) = assertEquals(listOf(1, 0), listOf(Color.red(pixel) / 128, Color.blue(pixel) / 128))

    private fun assertBlue(pixel: Int) = assertEquals(listOf(0, 1), listOf(Color.red(pixel) / 128, Color.blue(pixel) / 128))
}
