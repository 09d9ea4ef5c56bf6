package priravan.ui.u7f4c2886.k4b6c881c.empty

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import coil.request.Disposable
import coil.request.ImageRequest
import com.google.android.material.appbar.MaterialToolbar
import sdk.ui.android.R
import sdk.ui.android.Renderable
import sdk.ui.android.utils.ImageLoaderHolder

/** The image viewer: the image of the state's uri over the whole screen, under a toolbar with a back button. */
class ImageViewerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), Renderable<ToolbarRendering> {

    private var rendering = ToolbarRendering()
    private val image: ImageView
    private val toolbar: MaterialToolbar
    private var loading: Disposable? = null
    private var shownUri: String? = null

    init {
        inflate(context, R.layout.zuia_view_image_viewer, this)
        image = findViewById(R.id.zuia_image_viewer_image)
        toolbar = findViewById(R.id.zuia_image_viewer_toolbar)
        toolbar.setNavigationIcon(R.drawable.zuia_ic_arrow_back)
        toolbar.setNavigationOnClickListener { rendering.onBackButtonClicked() }
        render { it }
    }

    override fun render(renderingUpdate: (ToolbarRendering) -> ToolbarRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        toolbar.title = state.title
        toolbar.subtitle = state.description
        state.toolbarColor?.let { toolbar.background = ColorDrawable(it) }
        if (state.uri != shownUri) {
            shownUri = state.uri
            loading?.dispose()
            loading = state.uri?.let { uri ->
                ImageLoaderHolder.getImageLoader(context).enqueue(ImageRequest.Builder(context).data(uri).target(image).build())
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loading?.dispose()
    }
}
