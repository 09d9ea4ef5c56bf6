package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.app.sdk.flow.base.R
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType

/**
 * The capture screen's overlay: it darkens the preview outside the capture area (a card-shaped
 * rectangle for documents, an oval for faces), draws the area's outline and tells its listener where
 * the area stands once it is laid out.
 */
open class OverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Receives the capture area each time the overlay is laid out. */
    fun interface Listener {
        fun onOverlayMetrics(overlayMetrics: OverlayMetrics)
    }

    /** Told where a child view stands once the overlay has laid it out. */
    interface LayoutListener {
        fun onViewLaidOut(viewRect: RectF, viewBounds: RectF)
    }

    private var captureType: CaptureType = CaptureType.DOCUMENT
    private var listener: Listener? = null
    private var layoutListener: LayoutListener? = null
    private var isProofOfAddress = false
    private var isConfirmationMode = false
    private var overlayEnabled = true
    private var showFace = true
    private var showDocument = true
    private var isRecordingDocumentVideo = false
    private val captureRect = RectF()
    private val clipPath = Path()
    private val screenPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.onfido_camera_blur) }
    private val strokePaint: Paint by lazy { StrokePaintSupplier(this).invoke() }
    private val dashPaint: Paint by lazy { DashPaintSupplier(this).invoke() }
    private val fillPaint: Paint by lazy { FillPaintSupplier(this).invoke() }
    private var paintCaptureArea = false

    init {
        setWillNotDraw(false)
    }

    fun setUp(captureType: CaptureType, listener: Listener) {
        this.captureType = captureType
        this.listener = listener
        requestLayout()
    }

    fun setScreenColor(color: Int) {
        screenPaint.color = color
        invalidate()
    }

    fun setColorOutsideOverlay(color: Int, animate: Boolean) {
        if (animate) {
            ValueAnimator.ofArgb(screenPaint.color, color).apply {
                addUpdateListener(OverlayPaintUpdateListener(screenPaint, this@OverlayView))
            }.start()
        } else {
            setScreenColor(color)
        }
    }

    fun setIsProofOfAddress(isProofOfAddress: Boolean) {
        this.isProofOfAddress = isProofOfAddress
        if (width > 0 && height > 0) {
            computeCaptureRect(width, height)
            listener?.onOverlayMetrics(OverlayMetrics(RectF(captureRect), RectF(captureRect)))
            invalidate()
        }
        requestLayout()
    }

    fun resetOverlay() {
        paintCaptureArea = false
        overlayEnabled = true
        invalidate()
    }

    fun setOverlayEnabled(enabled: Boolean = true, animate: Boolean = true) {
        overlayEnabled = enabled
        if (animate) animate().alpha(if (enabled) 1f else 0.5f) else alpha = if (enabled) 1f else 0.5f
        invalidate()
    }

    fun showFaceConfirmationTick(onFinish: () -> Unit) = post(OverlayRunnable(onFinish, this))

    fun onSingleFrameAutoCaptured(onFinish: () -> Unit) = post(OverlayRunnable(onFinish, this))

    fun inflateDocumentDetectionTick(onFinish: () -> Unit) = post(OverlayRunnable(onFinish, this))

    fun switchConfirmationMode(isConfirmation: Boolean) {
        isConfirmationMode = isConfirmation
        invalidate()
    }

    fun resetDocumentOverlay() {
        isRecordingDocumentVideo = false
        isConfirmationMode = false
        invalidate()
    }

    fun setOverlayVisibility(showFace: Boolean, showDocument: Boolean) {
        this.showFace = showFace
        this.showDocument = showDocument
        invalidate()
    }

    fun paintCaptureArea() {
        paintCaptureArea = true
        invalidate()
    }

    fun onDocumentVideoRecordStarted() {
        isRecordingDocumentVideo = true
        invalidate()
    }

    fun onDocumentVideoRecordFinished() {
        isRecordingDocumentVideo = false
        invalidate()
    }

    fun setLayoutListener(layoutListener: LayoutListener?) {
        this.layoutListener = layoutListener
    }

    fun getLayoutListener(): LayoutListener? = layoutListener

    fun getDashLength(): Float = DashLengthSupplier(this).invoke()

    fun getStrokeWidth(): Float = StrokeWidthSupplier(this).invoke()

    /** The capture area's share of the view's width, which the legacy camera focuses and crops to. */
    val bigHorizontalWeight: Float
        get() = if (width > 0) captureRect.width() / width else 1f

    /** The capture area's share of the view's height. */
    val verticalWeight: Float
        get() = if (height > 0) captureRect.height() / height else 1f

    fun animatePaint(paint: Paint, animation: ValueAnimator) {
        paint.color = animation.animatedValue as Int
        invalidate()
    }

    fun animateRect(rect: RectF, animation: ValueAnimator) {
        val fraction = animation.animatedFraction
        captureRect.set(
            captureRect.left + (rect.left - captureRect.left) * fraction,
            captureRect.top + (rect.top - captureRect.top) * fraction,
            captureRect.right + (rect.right - captureRect.right) * fraction,
            captureRect.bottom + (rect.bottom - captureRect.bottom) * fraction
        )
        invalidate()
    }

    fun invokeAction(action: () -> Unit) = action()

    /** Where [view] stands inside this overlay. */
    fun getViewRect(view: View): RectF {
        val viewLocation = IntArray(2).also { view.getLocationInWindow(it) }
        val ownLocation = IntArray(2).also { getLocationInWindow(it) }
        val left = (viewLocation[0] - ownLocation[0]).toFloat()
        val top = (viewLocation[1] - ownLocation[1]).toFloat()
        return RectF(left, top, left + view.width, top + view.height)
    }

    fun getViewBounds(): RectF = RectF(0f, 0f, width.toFloat(), height.toFloat())

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        computeCaptureRect(w, h)
        listener?.onOverlayMetrics(OverlayMetrics(RectF(captureRect), RectF(captureRect)))
        for (i in 0 until childCount) post(LayoutPreDrawRunnable(getChildAt(i), this))
    }

    /**
     * A document's area is a card (ID-1 proportions, A4 for proof of address) across most of the
     * width; a face's is an upright oval in the upper half.
     */
    private fun computeCaptureRect(w: Int, h: Int) {
        val margin = w * 0.05f
        val areaWidth = w - 2 * margin
        val areaHeight = when {
            captureType != CaptureType.DOCUMENT -> areaWidth * 1.3f
            isProofOfAddress -> areaWidth * 1.414f
            else -> areaWidth / 1.586f
        }.coerceAtMost(h * 0.8f)
        val top = if (captureType == CaptureType.DOCUMENT) (h - areaHeight) / 2 else h * 0.1f
        captureRect.set(margin, top, margin + areaWidth, top + areaHeight)
        clipPath.reset()
        if (captureType == CaptureType.DOCUMENT) {
            clipPath.addRect(captureRect, Path.Direction.CW)
        } else {
            clipPath.addOval(captureRect, Path.Direction.CW)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (overlayEnabled && !isConfirmationMode) {
            canvas.save()
            canvas.clipOutPath(clipPath)
            canvas.drawPaint(screenPaint)
            canvas.restore()
            val showArea = if (captureType == CaptureType.DOCUMENT) showDocument else showFace
            if (showArea) canvas.drawPath(clipPath, if (captureType == CaptureType.DOCUMENT) strokePaint else dashPaint)
            if (paintCaptureArea || isRecordingDocumentVideo) canvas.drawPath(clipPath, fillPaint)
        }
        super.dispatchDraw(canvas)
    }
}
