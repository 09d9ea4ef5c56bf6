/*
 * Loads a TensorFlow Lite model file through FileUtil.loadMappedFile and builds a one-thread
 * Interpreter in init, so both exist before any subclass initializer runs. Subclasses supply
 * preProcess to turn a Bitmap into a TensorImage, getInputsOutputsInfo, postProcess to produce the
 * result T, and the public run and close entry points.
 */
package app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.face.landmarks

import android.content.Context
import android.graphics.Bitmap

import java.nio.MappedByteBuffer

import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.FileUtil
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage

/**
 * T is the result type shared by postProcess and run.
 */
abstract class TfliteModelBase<T>(context: Context, modelFileName: String) {
    protected var model: MappedByteBuffer
    protected val options = Interpreter.Options()
    protected var interpreter: Interpreter
    /**
     * These sizes stay zero until a subclass assigns them; nothing here sets them.
     */
    protected var inputHeight: Int = 0
    protected var inputWidth: Int = 0
    protected var imageHeight: Int = 0
    protected var imageWidth: Int = 0

    /**
     * These output lists start empty, and only subclasses can fill them.
     */
    protected val outputNames = arrayListOf<String>()
    protected val outputDataTypes = arrayListOf<DataType>()
    protected val outputShapes = arrayListOf<IntArray>()
    // 预处理
    protected lateinit var imgProcessor: ImageProcessor

    companion object {
        // 线程数
        private const val CPU_NUM_THREADS = 1
    }

    // 构造函数
    init {
        // 初始化基类参数
        this.model = FileUtil.loadMappedFile(context, modelFileName)
        // 设置线程数
        this.options.setNumThreads(CPU_NUM_THREADS)
        // 加载模型
        this.interpreter = Interpreter(this.model, this.options)
    }
    // 后处理
    protected abstract fun postProcess(): T

    // 预处理
    protected abstract fun preProcess(
        bitmap: Bitmap
    ): TensorImage

    // 获取输入输出信息
    protected abstract fun getInputsOutputsInfo()

    // 运行
    abstract fun run(
        bitmap: Bitmap
    ): T

    // 关闭
    abstract fun close()
}
