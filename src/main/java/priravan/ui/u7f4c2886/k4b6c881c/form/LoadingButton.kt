/*
 * Material button drawn from a ButtonRendering: each render applies an update function to the
 * stored rendering, then sets the text, click handler, background color and clickability. While
 * loading, a looping animated drawable replaces the hidden label as the icon.
 */
package priravan.ui.u7f4c2886.k4b6c881c.form

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.google.android.material.button.MaterialButton

import messaging.ui.android.R
import sdk.ui.android.Renderable
import sdk.ui.android.utils.ThemeUtils

class LoadingButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttrs: Int = R.attr.formButtonStyle
) : MaterialButton(context, attrs, defStyleAttrs), Renderable<ButtonRendering>  {

  private val loadingAnimation: AnimatedVectorDrawableCompat? =
    AnimatedVectorDrawableCompat.create(context, R.drawable.zuia_animation_loading_juggle)

  // Restarts the animation each time it ends while the button is still loading
  private val animationLoopCallback = object : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable) {
      if (rendering.state.isLoading) {
        loadingAnimation?.start()
      }
    }
  }

  private var rendering: ButtonRendering = ButtonRendering()


  /**
   * Runs after the rendering field is set, so the first render with the identity update applies
   * the default rendering.
   */
  init {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    render { it }
  }

  override fun render(renderingUpdate: (ButtonRendering) -> ButtonRendering) {
    this.rendering = renderingUpdate(rendering)

    text = rendering.state.text
    setOnClickListener { rendering.onButtonClicked() }

    // Falls back to the theme's colorAccent when the state gives no background color.
    setBackgroundColor(
      (rendering.state.backgroundColor ?:
        ThemeUtils.resolveColorAttr(context, R.attr.colorAccent))
    )

    isClickable = !rendering.state.isLoading

    if (loadingAnimation == null) {
      return
    } else if (rendering.state.isLoading && loadingAnimation.isRunning) {
      return
    } else if (rendering.state.isLoading) {
      // Pins the current width and scales the text to zero, so the label disappears without the
      // button shrinking around the icon.
      minimumWidth = width
      textScaleX = 0f
      contentDescription = resources.getString(R.string.zuia_accessibility_loading_label)
      icon = loadingAnimation

      loadingAnimation.registerAnimationCallback(animationLoopCallback)
      loadingAnimation.start()
    } else {
      minimumWidth = 0
      textScaleX = 1f
      contentDescription = null
      icon = null

      loadingAnimation.setCallback(null)
      loadingAnimation.stop()
    }
  }

}
