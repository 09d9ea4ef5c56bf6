package app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.face.landmarks

import android.content.Context
import android.graphics.Bitmap

import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min

import org.tensorflow.lite.DataType
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

import app.client.mobile.core.shared.platform.util.CropRect
import app.client.mobile.core.shared.platform.util.FacePoint

/**
 * The short-range BlazeFace model (the app's asset [MODEL_FILE]): a square RGB image in, per
 * anchor a box with six key points (16 regressors) and a score out. [run] answers the faces
 * scoring at least [MIN_SCORE], most confident first, overlapping ones suppressed, in the
 * coordinates of the given bitmap.
 */
class PreviewContextHelper(context: Context) : TfliteModelBase<List<FaceLandmarks>>(context, MODEL_FILE) {
    private lateinit var anchors: FloatArray
    private lateinit var outputs: List<TensorBuffer>

    init {
        getInputsOutputsInfo()
    }

    override fun getInputsOutputsInfo() {
        val inputShape = interpreter.getInputTensor(0).shape()
        inputHeight = inputShape[1]
        inputWidth = inputShape[2]
        for (index in 0 until interpreter.outputTensorCount) {
            val tensor = interpreter.getOutputTensor(index)
            outputNames += tensor.name()
            outputDataTypes += tensor.dataType()
            outputShapes += tensor.shape()
        }
        outputs = outputShapes.indices.map { TensorBuffer.createFixedSize(outputShapes[it], outputDataTypes[it]) }
        imgProcessor = ImageProcessor.Builder()
            .add(ResizeOp(inputHeight, inputWidth, ResizeOp.ResizeMethod.BILINEAR))
            .add(NormalizeOp(PIXEL_MEAN, PIXEL_STD))
            .build()
        anchors = anchors(inputWidth)
    }

    override fun preProcess(bitmap: Bitmap): TensorImage =
        imgProcessor.process(TensorImage(DataType.FLOAT32).apply { load(bitmap) })

    override fun run(bitmap: Bitmap): List<FaceLandmarks> {
        imageWidth = bitmap.width
        imageHeight = bitmap.height
        val input = preProcess(bitmap)
        interpreter.runForMultipleInputsOutputs(arrayOf(input.buffer), outputs.indices.associateWith { outputs[it].buffer })
        return postProcess()
    }

    override fun postProcess(): List<FaceLandmarks> {
        // the regressors are the output with 16 values an anchor, the scores the one with 1
        val boxes = outputs[outputShapes.indexOfFirst { it.last() == REGRESSORS }].floatArray
        val scores = outputs[outputShapes.indexOfFirst { it.last() == 1 }].floatArray
        return decode(boxes, scores, anchors, inputWidth.toFloat(), imageWidth.toFloat(), imageHeight.toFloat())
    }

    override fun close() {
        interpreter.close()
    }

    companion object {
        const val MODEL_FILE = "face_detection_short_range.tflite"
        private const val PIXEL_MEAN = 127.5f
        private const val PIXEL_STD = 127.5f
        private const val REGRESSORS = 16
        private const val MIN_SCORE = 0.5f
        private const val SCORE_CLIP = 100f
        private const val MAX_OVERLAP = 0.3f
        private val STRIDES = intArrayOf(8, 16, 16, 16)
        private const val ANCHORS_PER_LAYER = 2

        /** The anchors' centres (x, y pairs, 0..1): per stride a grid, its layers' anchors on each cell. */
        private fun anchors(inputSize: Int): FloatArray {
            val centres = ArrayList<Float>()
            var layer = 0
            while (layer < STRIDES.size) {
                var last = layer
                while (last < STRIDES.size && STRIDES[last] == STRIDES[layer]) last++
                val grid = ceil(inputSize.toFloat() / STRIDES[layer]).toInt()
                for (y in 0 until grid) for (x in 0 until grid) repeat((last - layer) * ANCHORS_PER_LAYER) {
                    centres += (x + 0.5f) / grid
                    centres += (y + 0.5f) / grid
                }
                layer = last
            }
            return centres.toFloatArray()
        }

        private fun decode(
            boxes: FloatArray, scores: FloatArray, anchors: FloatArray, inputSize: Float, width: Float, height: Float
        ): List<FaceLandmarks> {
            val faces = ArrayList<FaceLandmarks>()
            for (anchor in scores.indices) {
                val score = 1f / (1f + exp(-scores[anchor].coerceIn(-SCORE_CLIP, SCORE_CLIP)))
                if (score < MIN_SCORE) continue
                val raw = anchor * REGRESSORS
                val ax = anchors[2 * anchor]
                val ay = anchors[2 * anchor + 1]
                fun point(index: Int) =
                    FacePoint((boxes[raw + index] / inputSize + ax) * width, (boxes[raw + index + 1] / inputSize + ay) * height)
                val centre = point(0)
                val halfWidth = boxes[raw + 2] / inputSize * width / 2f
                val halfHeight = boxes[raw + 3] / inputSize * height / 2f
                // key points: the right eye, the left eye, the nose tip, the mouth, the right ear, the left ear
                faces += FaceLandmarks(
                    CropRect(centre.x - halfWidth, centre.y - halfHeight, centre.x + halfWidth, centre.y + halfHeight),
                    leftEye = point(6), rightEye = point(4), nose = point(8), mouth = point(10),
                    leftEar = point(14), rightEar = point(12), confidence = score
                )
            }
            faces.sortByDescending { it.confidence }
            val kept = ArrayList<FaceLandmarks>()
            for (face in faces) if (kept.none { overlap(it.face, face.face) > MAX_OVERLAP }) kept += face
            return kept
        }

        /** Intersection over union. */
        private fun overlap(a: CropRect, b: CropRect): Float {
            val width = max(0f, min(a.right, b.right) - max(a.left, b.left))
            val height = max(0f, min(a.bottom, b.bottom) - max(a.top, b.top))
            val intersection = width * height
            return intersection / (a.width() * a.height() + b.width() * b.height() - intersection)
        }
    }
}
