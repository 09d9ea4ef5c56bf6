package messaging.ui.conversation.cell.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import sdk.ui.android.R
import sdk.ui.android.Renderable
import sdk.ui.android.utils.ImageLoaderHolder
import sdk.ui.android.utils.debounceClick

/**
 * An image message: the image (its local copy while it uploads, else the remote one), its caption, and the error text
 * when it can't be loaded or its upload failed; the bubble takes the message's shape and colour.
 */
internal class ImageCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), Renderable<ImageCellRendering> {

    private var rendering = ImageCellRendering()
    private val image: ImageView
    private val text: TextView
    private val error: TextView
    private var loading: Disposable? = null

    init {
        inflate(context, R.layout.zuia_view_image_cell, this)
        orientation = VERTICAL
        image = findViewById(R.id.zuia_image_cell_image)
        text = findViewById(R.id.zuia_image_cell_text)
        error = findViewById(R.id.zuia_image_cell_error)
        render { it }
    }

    override fun render(renderingUpdate: (ImageCellRendering) -> ImageCellRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        setBackgroundResource(bubbleDrawable(state.imageCellDirection))
        state.backgroundColor?.let { color -> (background as? GradientDrawable)?.setColor(color) }
        text.text = state.messageText
        text.isVisible = !state.messageText.isNullOrBlank()
        state.textColor?.let { text.setTextColor(it); error.setTextColor(it) }
        error.text = state.errorText
        error.isVisible = state.isError
        alpha = if (state.isPending) PENDING_ALPHA else 1f
        loading?.dispose()
        val source = state.localUri ?: state.uri
        if (source != null) {
            loading = ImageLoaderHolder.getImageLoader(context).enqueue(
                ImageRequest.Builder(context).data(source).target(object : Target {
                    override fun onSuccess(result: Drawable) = image.setImageDrawable(result)

                    override fun onError(error: Drawable?) {
                        this@ImageCellView.error.isVisible = true
                    }
                }).build(),
            )
        }
        setOnClickListener(debounceClick { rendering.onImageCellClicked?.invoke((state.uri ?: state.localUri).toString()) })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loading?.dispose()
    }

    private fun bubbleDrawable(style: BubbleStyle) = when (style) {
        BubbleStyle.INBOUND_SINGLE, BubbleStyle.INBOUND_TOP, BubbleStyle.INBOUND_MIDDLE, BubbleStyle.INBOUND_BOTTOM ->
            R.drawable.zuia_message_cell_inbound_shape_single
        else -> R.drawable.zuia_message_cell_outbound_shape_single
    }

    private companion object {
        const val PENDING_ALPHA = 0.5f
    }
}
