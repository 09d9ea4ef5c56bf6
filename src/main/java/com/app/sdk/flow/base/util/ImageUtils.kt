package com.app.sdk.flow.base.util

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.provider.MediaStore
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.ExifUtils
import timber.log.Timber
import com.app.sdk.flow.base.platform.util.ImageResult
import app.client.mobile.core.shared.platform.util.CroppedImage
import app.client.mobile.core.shared.platform.util.ImageSize
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.math.roundToInt

open class ImageUtils {

    @Suppress("SameParameterValue")
    private fun convertToByteArray(bitmap: Bitmap, jpegQuality: Int): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray()
    }

    private fun argbToNv21(yuv420sp: ByteArray, argb: IntArray, width: Int, height: Int) {
        val frameSize = width * height

        var yIndex = 0
        var uvIndex = frameSize

        var r: Int
        var g: Int
        var b: Int
        var y: Int
        var u: Int
        var v: Int
        var index = 0
        for (j in 0 until height) {
            for (i in 0 until width) {
                // Infix bit operators share one precedence and bind left to right, so this is
                // (argb and 0xff0000) shr 16, giving the red byte 0..255.
                r = argb[index] and 0xff0000 shr 16
                g = argb[index] and 0xff00 shr 8
                b = argb[index] and 0xff shr 0
                // well known RGB to YUV algorithm
                y = ((66 * r + 129 * g + 25 * b + 128 shr 8) + 16)
                u = ((-38 * r - 74 * g + 112 * b + 128 shr 8) + 128)
                v = ((112 * r - 94 * g - 18 * b + 128 shr 8) + 128)
                // NV21 has a plane of Y and interleaved planes of VU each sampled by a factor of 2
                // meaning for every 4 Y pixels there are 1 V and 1 U
                yuv420sp[yIndex++] = (y.coerceIn(0, 255)).toByte()
                // One VU pair is taken per 2x2 block, from the top-left pixel on even rows. V is
                // written before U, as NV21 expects. A 4x2 frame gives 8 Y bytes, then 2 VU pairs,
                // for 12 bytes in total.
                if (j % 2 == 0 && index % 2 == 0) {
                    yuv420sp[uvIndex++] = (v.coerceIn(0, 255)).toByte()
                    yuv420sp[uvIndex++] = (u.coerceIn(0, 255)).toByte()
                }
                index++
            }
        }
    }

    /**
     * The output frame is imageHeight wide and imageWidth tall. Each output row is one source
     * column read from bottom to top.
     */
    private fun rotate90Nv21(data: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        val yuv = ByteArray(imageWidth * imageHeight * 3 / 2)

        // Rotate the Y luma
        var i = 0
        for (x in 0 until imageWidth) {
            for (y in imageHeight - 1 downTo 0) {
                yuv[i] = data[y * imageWidth + x]
                i++
            }
        }
        // Rotate the U and V color components
        i = imageWidth * imageHeight * 3 / 2 - 1
        var x = imageWidth - 1
        while (x > 0) {
            var y = 0
            while (y < imageHeight / 2) {
                yuv[i] = data[imageWidth * imageHeight + y * imageWidth + x]
                i--
                yuv[i] = data[imageWidth * imageHeight + y * imageWidth + (x - 1)]
                i--
                y++
            }
            x -= 2
        }
        return yuv
    }

    private fun rotate180Nv21(data: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        val yuv = ByteArray(imageWidth * imageHeight * 3 / 2)

        // Rotate the Y luma
        var i = 0
        var count = imageWidth * imageHeight - 1
        while (count >= 0) {
            yuv[i] = data[count]
            i++
            count--
        }
        // Rotate the U and V color components
        count = imageWidth * imageHeight * 3 / 2 - 1
        // VU pairs are copied in reverse order, but each pair keeps V before U.
        while (count >= imageWidth * imageHeight) {
            yuv[i++] = data[count - 1]
            yuv[i++] = data[count]
            count -= 2
        }
        return yuv
    }

    private fun rotate270Nv21(data: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        val yuv = rotate90Nv21(data, imageWidth, imageHeight)
        // Passing the unswapped size is fine here because the 180 rotation depends only on width *
        // height.
        return rotate180Nv21(yuv, imageWidth, imageHeight)
    }

    internal open fun getUploadMediaPickerIntent(textToShow: String): Intent {
        val targetIntent = Intent(StringLookup.lookupSecureString("17367")).also {
            it.type = StringLookup.lookupSecureString("17368")
        }

        val mediaStoreIntent = Intent(StringLookup.lookupSecureString("17369"), MediaStore.Images.Media.EXTERNAL_CONTENT_URI).also {
            it.type = StringLookup.lookupSecureString("17368")
        }

        return Intent.createChooser(targetIntent, textToShow).also {
            it.putExtra(StringLookup.lookupSecureString("17370"), arrayOf(mediaStoreIntent))
        }
    }

    /**
     * Rotate nv21 data by specific degree
     * @param rotation 0 / 90 / 180 / 270
     * @param yuv nv21 byte array that needs rotation
     * @param width original width
     * @param height original height
     * @return Rotated yuv data
     */
    open fun rotateNV21(yuv: ByteArray, width: Int, height: Int, rotation: Int): ByteArray {
        // 0 returns the same array, not a copy. Any value outside 0/90/180/270 throws
        // IllegalStateException.
        return when (rotation) {
            0 -> yuv
            90 -> rotate90Nv21(yuv, width, height)
            180 -> rotate180Nv21(yuv, width, height)
            270 -> rotate270Nv21(yuv, width, height)
            else -> error(StringLookup.lookupSecureString("17373") + rotation)
        }
    }

    /**
     *  Crop bitmap data from JPG and return jpegByteArray.
     * @param jpegData - jpegData byte array
     * @param frame - View size dimension data
     * @param isCameraXEnabled - flag to record which camera API was used to capture
     * @param isFourByThreeEnabled - flag to check camera has allowed to use 4x3 ratio
     * @param jpegQuality - Quality of JPG compression (100 is highest quality but may lead to large file size)
     * @return JPG byte array of cropped image with size was cropped
     */
    internal open fun cropImage(
        jpegData: ByteArray,
        frame: CameraFrame,
        jpegQuality: Int = 100,
        isCameraXEnabled: Boolean = false,
        isFourByThreeEnabled: Boolean = false
    ): ImageResult {
        var bitmap = decodeScaledResource(
            jpegData,
            frame.frameWidth,
            frame.frameHeight,
            Bitmap.Config.ARGB_8888
        )

        // The crop is 1.15 times outerFrame.height, centred on the outer frame vertically. For
        // top=200 and height=400, it starts at 170 and covers 460 rows.
        val halfDeviceWidth = frame.outerFrame.height / 2
        val doubleScaledDeviceWidth = (frame.outerFrame.height * 1.15).toInt()
        val halfScaledDeviceWidth = doubleScaledDeviceWidth / 2

        val topPaddingAdjust = frame.outerFrame.top
        val topAdjust = topPaddingAdjust + halfDeviceWidth
        val top = topAdjust - halfScaledDeviceWidth

        // The crop width is the shorter frame side, taken from x = 0.
        val size = if (frame.frameHeight > frame.frameWidth) frame.frameWidth else frame.frameHeight

        try {
            if (isFourByThreeEnabled) {
                // Get image scale
                val imageScale = (frame.frameHeight).toFloat() / frame.outerFrame.width
                // Frame width left over after removing the scaled outer frame height (x1.15)
                val screenToCropDiff = frame.frameWidth - frame.outerFrame.height * imageScale * 1.15
                // The half of screenToCropDiff since we trim the width like this XXXXX|-|XXXXX
                val screenToCropDiffHalf = screenToCropDiff / 2
                // For frameHeight=1440, outer width=720, outer height=400 and frameWidth=1080, the
                // scale is 2 and the leftover is 1080 - 920 = 160. That gives top=80 and
                // height=920.
                val top = screenToCropDiffHalf.roundToInt()
                val height = frame.frameWidth - (top * 2)
                bitmap = Bitmap.createBitmap(bitmap, 0, top, size, height)
            } else {
                bitmap = Bitmap.createBitmap(bitmap, 0, top, size, doubleScaledDeviceWidth)
            }
        } catch (illegalArgumentException: IllegalArgumentException) {
            Timber.tag(StringLookup.lookupSecureString("17345"))
            Timber.e(illegalArgumentException, StringLookup.lookupSecureString("17346") + isFourByThreeEnabled +
                StringLookup.lookupSecureString("17347") + frame.frameWidth +
                StringLookup.lookupSecureString("17348") + frame.frameHeight +
                StringLookup.lookupSecureString("17349") + frame.outerFrame.top +
                StringLookup.lookupSecureString("17350") + frame.outerFrame.height +
                StringLookup.lookupSecureString("17351") + frame.outerFrame.width +
                StringLookup.lookupSecureString("17352") + bitmap.height +
                StringLookup.lookupSecureString("17353") + bitmap.width)
        }

        // The size is read before recycle(), because the pixel data is released afterwards.
        val width = bitmap.width
        val height = bitmap.height
        val processedJpegData = convertToByteArray(bitmap, jpegQuality)
        bitmap.recycle()

        // Copying EXIF data from jpegData to new croppedJpegData
        val jpegTempFile = FileUtils.createTempFile(jpegData)
        val jpegTempExifInterface = ExifInterface(jpegTempFile.absolutePath)
        val croppedJpegTempFile = FileUtils.createTempFile(processedJpegData)
        val croppedJpegTempExifInterface = ExifInterface(croppedJpegTempFile.absolutePath)
        // A failed copy or save is only logged, and the JPEG is returned without the copied tags.
        // The constructors above are outside this try, so their IOException still propagates.
        try {
            ExifUtils.copy(jpegTempExifInterface, croppedJpegTempExifInterface, StringLookup.lookupSecureString("17355"))
            val cameraApiName = if (isCameraXEnabled) {
                "CameraX"
            } else {
                "Camera1 API"
            }
            croppedJpegTempExifInterface.setAttribute(StringLookup.lookupSecureString("17356"), cameraApiName)
            croppedJpegTempExifInterface.saveAttributes()
        } catch (e: IOException) {
            Timber.e(e)
        }

        // The cropped file is read back after saveAttributes(), so the tags are included. Both
        // temp files are deleted even if the read fails.
        return try {
            ImageResult(jpegByteArray = FileUtils.fileToByteArray(croppedJpegTempFile), imageSize = ImageSize(width = width, height = height))
        } finally {
            croppedJpegTempFile.delete()
            jpegTempFile.delete()
        }
    }

    internal open fun cropImageForScreenShowOnly(jpegData: ByteArray, frame: CameraFrame): ImageResult {
        val bitmap = decodeScaledResource(jpegData, frame.frameWidth, frame.frameHeight, Bitmap.Config.ARGB_8888)
        // innerFrame must lie inside the decoded bitmap, or createBitmap throws
        // IllegalArgumentException, which is not caught here.
        val croppedBitmap = Bitmap.createBitmap(bitmap, frame.innerFrame.left, frame.innerFrame.top, frame.innerFrame.width, frame.innerFrame.height)
        bitmap.recycle()
        val croppedJpegData = convertToByteArray(croppedBitmap, 100)
        croppedBitmap.recycle()
        return ImageResult(jpegByteArray = croppedJpegData, imageSize = ImageSize(width = croppedBitmap.width, height = croppedBitmap.height))
    }

    /**
     * The JPEG decoded to about [width] x [height] (turned upright by its EXIF orientation);
     * [postprocess] can change the matrix applied to the decoded bitmap.
     */
    open fun decodeBitmap(
        data: ByteArray,
        width: Int,
        height: Int,
        postprocess: (Matrix, Bitmap) -> Unit = { _, _ -> }
    ): Bitmap = decodeScaledResource(data, width, height, Bitmap.Config.ARGB_8888) { bitmap -> postprocess(this, bitmap) }

    open fun decodeScaledResource(
        data: ByteArray,
        dstWidth: Int,
        dstHeight: Int,
        inPreferredConfig: Bitmap.Config = Bitmap.Config.RGB_565,
        updateMatrixBlock: Matrix.(resultBitmap: Bitmap) -> Unit = {}
    ): Bitmap {
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(data, 0, data.size, options)

        val exifOrientation = ExifUtils.getOrientation(data)
        val degree = getExifOrientationDegrees(exifOrientation)

        // A 90/270 image is stored sideways, so the target sides are swapped before the sample
        // size is chosen.
        options.inSampleSize = when (degree) {
            90, 270 -> calculateInSampleSize(options, dstHeight, dstWidth)
            else -> calculateInSampleSize(options, dstWidth, dstHeight)
        }

        options.inJustDecodeBounds = false

        // if we fail don't blow up, just send blank bitmap
        val blankBitmap by lazy {
            Timber.e(StringLookup.lookupSecureString("17303") + dstHeight + StringLookup.lookupSecureString("17304") + dstWidth)
            Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888)
        }

        val originalBitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options) ?: blankBitmap

        // Build the matrix that applies the EXIF orientation
        val matrix = exifOrientationToMatrix(exifOrientation)
        // This runs after the orientation matrix is set, so any post-operations are applied after
        // orientation. It receives the decoded bitmap before rotation.
        matrix.updateMatrixBlock(originalBitmap) // Allow extra operation to be done for the matrix

        val resultBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height, matrix, true)
        // createBitmap can return the source itself when the matrix changes nothing. Recycling it
        // then would ruin the result.
        if (originalBitmap != resultBitmap) {
            originalBitmap.recycle()
        }

        return resultBitmap
    }

    /**
     * @return Exif Orientation Degrees, Clockwise <br></br>
     * INCLUSIVE <br></br>
     * - ORIENTATION_NORMAL = 0<br></br>
     * - ORIENTATION_ROTATE_90 = 90<br></br>
     * - ORIENTATION_ROTATE_180 = 180<br></br>
     * - ORIENTATION_ROTATE_270 = 270<br></br>
     */
    open fun getExifOrientationDegrees(exifOrientation: Int): Int {
        // Flip orientations are reduced to their rotation part, and FLIP_HORIZONTAL counts as 0.
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_180,
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
            ExifInterface.ORIENTATION_TRANSPOSE,
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_TRANSVERSE,
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    /**
     * Convert Image Orientation from Exif to rotate or flip matrix.
     * @param exifOrientation the orientation flags will be defined in android.media.ExifInterface
     * @return The recovery matrix represent the specific orientation
     */
    @SuppressWarnings("LongMethod")
    private fun exifOrientationToMatrix(exifOrientation: Int): Matrix {
        return Matrix().apply {
            when (exifOrientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    // Rotate 90 degrees clockwise
                    setRotate(90f)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    // Rotate 180 degrees
                    setRotate(180f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    // Rotate 90 degrees anticlockwise
                    setRotate(-90f)
                }
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    // Flip Horizontally, x axis reverse
                    setScale(-1f, 1f)
                }
                // A 180 rotation followed by a horizontal mirror equals a vertical flip.
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    // Flip vertical, y axis reverse
                    setRotate(180f)
                    postScale(-1f, 1f)
                }
                // Mirroring after the rotation gives the transposed image. Unlisted values leave
                // the identity matrix.
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    setRotate(90f)
                    postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    setRotate(-90f)
                    postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_NORMAL,
                ExifInterface.ORIENTATION_UNDEFINED -> Unit
            }
        }
    }

    /**
     * This returns the largest power of two that keeps both halved sides at or above the request.
     * For 4000x3000 with a request of 1000x750, the result is 4 and the decoded size is 1000x750.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height: Int = options.outHeight
        val width: Int = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            while (halfHeight / inSampleSize >= reqHeight &&
                halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /** The picture cut to the frame's capture area, as cropImage cuts it. */
    internal open fun processImage(jpeg: ByteArray, cameraFrame: CameraFrame): CroppedImage =
        cropImage(jpeg, cameraFrame).let { CroppedImage(it.jpegByteArray, it.imageSize) }

    /** Decodes a picture's encoded bytes (JPEG) into a bitmap of the given size. */
    open fun toBitmap(data: ByteArray, width: Int, height: Int, config: Bitmap.Config): Bitmap {
        val options = BitmapFactory.Options().apply { inPreferredConfig = config }
        val decoded = BitmapFactory.decodeByteArray(data, 0, data.size, options)
        return Bitmap.createScaledBitmap(decoded, width, height, true).also { if (it !== decoded) decoded.recycle() }
    }

    /** Converts an NV21 frame of width x height into an ARGB bitmap. */
    open fun convertYuvToBitmap(yuv: ByteArray, width: Int, height: Int): Bitmap {
        val argb = IntArray(width * height)
        for (j in 0 until height) {
            for (i in 0 until width) {
                val y = (yuv[j * width + i].toInt() and 0xff) - 16
                val uvIndex = width * height + (j / 2) * width + (i / 2) * 2
                val v = (yuv[uvIndex].toInt() and 0xff) - 128
                val u = (yuv[uvIndex + 1].toInt() and 0xff) - 128
                val r = ((298 * y + 409 * v + 128) shr 8).coerceIn(0, 255)
                val g = ((298 * y - 100 * u - 208 * v + 128) shr 8).coerceIn(0, 255)
                val b = ((298 * y + 516 * u + 128) shr 8).coerceIn(0, 255)
                argb[j * width + i] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * scaled must be at least inputWidth x inputHeight. It is recycled here, so callers must not
     * use it afterwards.
     */
    open fun getNV21(inputWidth: Int, inputHeight: Int, scaled: Bitmap): ByteArray {
        val argb = IntArray(inputWidth * inputHeight)
        scaled.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight)
        val yuv = ByteArray(inputWidth * inputHeight * 3 / 2)

        argbToNv21(yuv, argb, inputWidth, inputHeight)
        scaled.recycle()

        return yuv
    }

    /**
     * Creates a rounded bitmap out of an existing one
     *
     * @param bitmap - Bitmap object
     * @param resources - Resources object
     * @param cornerRadiusInPx - Number of units to use as a corner radius
     *
     * @return Converted Bitmap object with rounded corners
     */
    open fun roundBitmap(bitmap: Bitmap, resources: Resources, cornerRadiusInPx: Float): Bitmap {
        val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
        roundedBitmapDrawable.cornerRadius = cornerRadiusInPx
        val roundedBitmap = roundedBitmapDrawable.toBitmap()
        // The input is recycled only when toBitmap() produced a different instance.
        if (!ReflectionUtils.safeEquals(bitmap, roundedBitmap)) {
            bitmap.recycle()
        }
        return roundedBitmap
    }
}
