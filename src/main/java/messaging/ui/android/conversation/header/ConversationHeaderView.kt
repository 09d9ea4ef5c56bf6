/*
 * Shows the conversation header in a MaterialToolbar inflated from a layout. Each render call
 * passes the current rendering to an update function, keeps the result and reapplies all of it to
 * the toolbar: navigation, colors, title, subtitle and logo. The logo loads asynchronously through
 * a shared image loader, and the pending request is disposed when the view leaves the window.
 */
package messaging.ui.android.conversation.header

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.appbar.MaterialToolbar

import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.CircleCropTransformation

import messaging.ui.android.R
import sdk.ui.android.Renderable
import sdk.ui.android.utils.ImageLoaderHolder

/**
 * Custom [FrameLayout] implementation, which renders conversation header, which includes back button, logo, title and description
 * For state update/rendering use [render]
 */
class ConversationHeaderView @JvmOverloads internal constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttrs, defStyleRes), Renderable<ConversationHeaderRendering> {

    private val toolbar: MaterialToolbar
    private var imageLoaderDisposable: Disposable? = null

    private var rendering: ConversationHeaderRendering = ConversationHeaderRendering()

    init {
        inflate(context, R.layout.zuia_view_conversation_header, this)
        toolbar = findViewById(R.id.zuia_conversation_header_toolbar)

        // An identity update applies the default rendering, so the toolbar starts with the default
        // title and no click listener; it must come after the toolbar lookup because render writes
        // to the toolbar.
        render {
            it
        }
    }

    /**
     * Walks the base contexts of the view's context until it finds an Activity. It returns null if
     * the chain ends without one, and in that case no status bar color is set.
     */
    private fun getActivity(context: View): Activity? {
        var current = context.context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending logo load so that its success callback cannot set a logo after the
        // view is detached.
        imageLoaderDisposable?.dispose()
    }

    override fun render(renderingUpdate: (ConversationHeaderRendering) -> ConversationHeaderRendering) {
        rendering = renderingUpdate(rendering)
        // With a callback, the toolbar shows the back arrow, uses the wider title start margin and
        // forwards clicks to the callback. Without one, it uses the narrower margin and clears the
        // click listener.
        rendering.onBackButtonClicked?.let { onButtonClick ->
            with(toolbar) {
                setTitleMarginStart(resources.getDimensionPixelSize(R.dimen.zuia_header_logo_content_insert))
                setNavigationIcon(R.drawable.zuia_ic_arrow_back)
                setNavigationOnClickListener {
                    onButtonClick()
                }
            }
        } ?: run {
            with(toolbar) {
                setTitleMarginStart(resources.getDimensionPixelSize(R.dimen.zuia_header_logo_margin))
                setNavigationOnClickListener(null)
            }
        }
        // A null color leaves whatever background or status bar color was set earlier.
        rendering.state.backgroundColor?.let { colorInt ->
            toolbar.background = ColorDrawable(colorInt)
        }
        rendering.state.statusBarColor?.let { colorInt ->
            getActivity(toolbar)?.window?.statusBarColor = colorInt
        }
        toolbar.title = rendering.state.title
        toolbar.subtitle = rendering.state.description
        // The image is requested at the avatar size and circle-cropped. Only a successful load
        // sets the logo and its description; start and error leave the current logo unchanged.
        rendering.state.logo?.let { uri ->
            val avatarImageSize = toolbar.resources.getDimensionPixelSize(R.dimen.zuia_avatar_image_size)
            val imageLoader = ImageLoaderHolder.getImageLoader(toolbar.context)
            imageLoaderDisposable = imageLoader.enqueue(
                ImageRequest.Builder(toolbar.context)
                    .data(uri)
                    .size(avatarImageSize)
                    .transformations(CircleCropTransformation())
                    .target(
                        object : Target {
                            override fun onError(error: Drawable?) {
                            }

                            override fun onStart(placeholder: Drawable?) {
                            }

                            override fun onSuccess(result: Drawable) {
                                toolbar.logo = result
                                toolbar.logoDescription = toolbar.context.getString(R.string.zuia_conversation_header_logo)
                            }
                        },
                    )
                    .build(),
            )
        } ?: run {
            toolbar.logo = null
        }
    }
}
