/*
 * Displays an avatar whose size, shape and content come from the current AvatarRendering state.
 * Each render call applies the given update to the stored rendering, resizes the container and
 * image, sets a square or circular shape with an optional background fill, and shows an animated
 * skeleton drawable. When a URI is present, it then starts an image request that loads into the
 * image view. The pending request and the skeleton animation are released on detach.
 */
package sdk.ui.android.common.avatar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import sdk.ui.android.R
import sdk.ui.android.Renderable
import sdk.ui.android.utils.ImageLoaderHolder

import coil.request.Disposable
import coil.request.ImageRequest
import coil.request.repeatCount

public class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs, defStyleRes), Renderable<AvatarRendering> {

    /**
     * Inflating with this view as root attaches the layout and returns this view, so the lookup
     * searches the inflated children.
     */
    private val container = FrameLayout.inflate(context, R.layout.zuia_view_avatar_image, this)
        .findViewById<FrameLayout>(R.id.zuia_avatar_container)

    private val imageView = findViewById<ShapeableImageView>(R.id.zuia_avatar_image_view)
    private var imageLoaderDisposable: Disposable? = null
    private var rendering: AvatarRendering = AvatarRendering()
    /**
     * Created on first use and shared by every render; create can return null, which is why it is
     * always used with safe calls.
     */
    private val skeletonLoaderDelegate by lazy {
        AnimatedVectorDrawableCompat.create(context, R.drawable.zuia_skeleton_loader_inbound)
    }
    private val skeletonLoaderDrawable get() = skeletonLoaderDelegate

    init {
        // An identity update applies the default state, so the view is sized and shaped before any
        // caller renders.
        render { it }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a request still running so it cannot load into a detached view.
        imageLoaderDisposable?.dispose()
        skeletonLoaderDrawable?.stop()
    }

    override fun render(renderingUpdate: (AvatarRendering) -> AvatarRendering) {
        rendering = renderingUpdate(rendering)
        val sizePx = resources.getDimensionPixelSize(rendering.state.avatarSize)
        val shape = when (rendering.state.mask) {
            AvatarMask.NONE -> ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, 0f)
                .build()

            // Corner radius is half the side length; for example, a 48px avatar gets 24px corners,
            // which makes the square a circle.
            AvatarMask.CIRCLE -> ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, sizePx.toFloat() / 2)
                .build()
        }
        with(imageView) {
            shapeAppearanceModel = shape
            background = MaterialShapeDrawable(shape).apply {
                fillColor = rendering.state.backgroundColor?.let {
                    ColorStateList.valueOf(it)
                }
            }
            // The skeleton stays visible until a request delivers an image or the error drawable.
            setImageDrawable(skeletonLoaderDrawable)
            skeletonLoaderDrawable?.start()
        }
        container.layoutParams.apply {
            height = sizePx
            width = sizePx
        }
        container.clipChildren = true
        container.clipToOutline = true
        imageView.layoutParams.apply {
            height = sizePx
            width = sizePx
        }
        // Disposing the previous request first keeps an older, slower load from overwriting the
        // image for the new state.
        imageLoaderDisposable?.dispose()
        rendering.state.uri?.let { imageUri ->
            imageLoaderDisposable = ImageLoaderHolder.getImageLoader(imageView.context)
                .enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(imageUri)
                        .error(
                            ResourcesCompat.getDrawable(
                                imageView.context.resources,
                                R.drawable.zuia_avatar_default,
                                imageView.context.theme
                            )
                        )
                        .fallback(skeletonLoaderDrawable)
                        .placeholder(skeletonLoaderDrawable)
                        .apply {
                            // When animation is off, animated images are not repeated.
                            if (!rendering.state.shouldAnimate) {
                                repeatCount(0)
                            }
                        }
                        .target(imageView)
                        .build()
                )
        } ?: run {
            // Without a URI no request is made; the background fill is removed and the skeleton
            // drawable remains.
            imageView.background = null
        }
    }
}
