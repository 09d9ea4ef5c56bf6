package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.realtime.validation

import android.graphics.RectF
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType

/**
 * Keeps the capture screen's message bubbles ([bubbleIds] in [container]) next to the capture
 * area: a document's bubbles just under its top edge, a face's just under the oval.
 */
class ValidationBubbleOffsetDelegate(
    private val container: RelativeLayout,
    private val bubbleIds: List<Int>,
    private val captureType: CaptureType,
) : LifecycleObserver {

    private var captureRegion: RectF? = null

    fun onCaptureRegionSet(region: RectF) {
        captureRegion = region
        applyOffset()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() = applyOffset()

    private fun applyOffset() {
        val region = captureRegion ?: return
        val top = if (captureType == CaptureType.DOCUMENT) region.top else region.bottom
        bubbleIds.mapNotNull { container.findViewById<View>(it) }.forEach { bubble ->
            (bubble.layoutParams as? RelativeLayout.LayoutParams)?.let { params ->
                params.topMargin = top.toInt()
                params.leftMargin = region.left.toInt()
                params.rightMargin = (container.width - region.right).toInt().coerceAtLeast(0)
                bubble.layoutParams = params
            }
        }
    }
}
