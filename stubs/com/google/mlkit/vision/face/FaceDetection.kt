/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection is not served): the members
 * the project calls, FaceDetection.getClient, FaceDetector.process/close, FaceDetectorOptions and its
 * Builder, Face.boundingBox/headEulerAngleY (and, for the module check, no optional features). A face is the bounding box of the
 * frame's skin-toned pixels (YCbCr: Cb 77..127, Cr 133..173), read from the image's NV21 bytes or bitmap and turned
 * upright by its rotation; no such pixels, no face. The head's yaw comes from where the face's features (the
 * pixels that aren't skin-toned between a row's skin-toned ends: eyes, nose, mouth) lie across the face as the
 * frame is given:
 * centred is 0, a face turned toward the image's right (its features right of its centre) is positive, up to
 * 90 at its edge. A bitmap that is all blank (a preview read back where Robolectric draws no camera surface)
 * is taken as the frame the stand-in camera shows on that preview (device.camera.CameraImage), if one runs.
 */
package com.google.mlkit.vision.face

import android.graphics.Bitmap
import android.graphics.Rect
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import device.camera.CameraImage
import java.io.Closeable

class Face(val boundingBox: Rect, val headEulerAngleY: Float)

interface FaceDetector : Closeable, OptionalModuleApi {
    fun process(image: InputImage): Task<List<Face>>
    override fun close()
}

class FaceDetectorOptions private constructor(val performanceMode: Int, val landmarkMode: Int, val contourMode: Int, val classificationMode: Int) {
    class Builder {
        private var performanceMode = PERFORMANCE_MODE_FAST
        private var landmarkMode = LANDMARK_MODE_NONE
        private var contourMode = CONTOUR_MODE_NONE
        private var classificationMode = CLASSIFICATION_MODE_NONE
        fun setPerformanceMode(mode: Int) = apply { performanceMode = mode }
        fun setLandmarkMode(mode: Int) = apply { landmarkMode = mode }
        fun setContourMode(mode: Int) = apply { contourMode = mode }
        fun setClassificationMode(mode: Int) = apply { classificationMode = mode }
        fun build() = FaceDetectorOptions(performanceMode, landmarkMode, contourMode, classificationMode)
    }

    companion object {
        const val PERFORMANCE_MODE_FAST = 1
        const val PERFORMANCE_MODE_ACCURATE = 2
        const val LANDMARK_MODE_NONE = 1
        const val LANDMARK_MODE_ALL = 2
        const val CONTOUR_MODE_NONE = 1
        const val CONTOUR_MODE_ALL = 2
        const val CLASSIFICATION_MODE_NONE = 1
        const val CLASSIFICATION_MODE_ALL = 2
    }
}

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = SkinToneFaceDetector()

    @JvmStatic
    fun getClient(): FaceDetector = SkinToneFaceDetector()
}

private class SkinToneFaceDetector : FaceDetector {
    private var closed = false

    override fun process(image: InputImage): Task<List<Face>> = try {
        check(!closed) { "detector closed" }
        Tasks.forResult(listOfNotNull(findFace(image)))
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    override fun close() {
        closed = true
    }

    // runs in the app itself: no module of Google Play services to install
    override fun getOptionalFeatures(): Array<Feature> = emptyArray()

    private fun findFace(image: InputImage): Face? {
        val w = image.width
        val h = image.height
        val bitmap = image.bitmapInternal?.let { if (isBlank(it)) CameraImage.previewFrame()?.let { frame -> Bitmap.createScaledBitmap(frame, w, h, true) } ?: it else it }
        val nv21 = image.byteBuffer?.let { buffer -> ByteArray(buffer.remaining()).also { buffer.duplicate().get(it) } }
        val skin = BooleanArray(w * h)
        var left = w; var top = h; var right = -1; var bottom = -1; var count = 0
        for (y in 0 until h) for (x in 0 until w) {
            val (cb, cr) = if (bitmap != null) {
                val p = bitmap.getPixel(x, y)
                val r = (p shr 16) and 0xff; val g = (p shr 8) and 0xff; val b = p and 0xff
                Pair(128 - 0.168736 * r - 0.331264 * g + 0.5 * b, 128 + 0.5 * r - 0.418688 * g - 0.081312 * b)
            } else {
                val vu = w * h + (y / 2) * w + (x / 2) * 2
                Pair((nv21!![vu + 1].toInt() and 0xff).toDouble(), (nv21[vu].toInt() and 0xff).toDouble())
            }
            if (cb in 77.0..127.0 && cr in 133.0..173.0) {
                skin[y * w + x] = true
                count++
                if (x < left) left = x
                if (x > right) right = x
                if (y < top) top = y
                if (y > bottom) bottom = y
            }
        }
        if (count < w * h / MIN_FACE_SHARE) return null
        val box = Rect(left, top, right + 1, bottom + 1)
        val upright = when (image.rotationDegrees) {
            90 -> Rect(h - box.bottom, box.left, h - box.top, box.right)
            180 -> Rect(w - box.right, h - box.bottom, w - box.left, h - box.top)
            270 -> Rect(box.top, w - box.right, box.bottom, w - box.left)
            else -> box
        }
        return Face(upright, yaw(skin, w, box))
    }

    private fun yaw(skin: BooleanArray, w: Int, box: Rect): Float {
        var sum = 0L; var features = 0
        for (y in box.top until box.bottom) {
            val row = y * w
            val first = (box.left until box.right).firstOrNull { skin[row + it] } ?: continue
            val last = (box.right - 1 downTo box.left).first { skin[row + it] }
            for (x in first..last) if (!skin[row + x]) { sum += x; features++ }
        }
        if (features == 0) return 0f
        val offset = (sum.toFloat() / features - box.exactCenterX()) / (box.width() / 2f)
        return (offset * MAX_YAW).coerceIn(-MAX_YAW, MAX_YAW)
    }

    private fun isBlank(bitmap: Bitmap): Boolean {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return pixels.all { it == 0 }
    }

    private companion object {
        // a face covers at least 1/200 of the frame
        const val MIN_FACE_SHARE = 200
        const val MAX_YAW = 90f
    }
}
