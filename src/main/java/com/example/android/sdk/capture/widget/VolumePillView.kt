/*
 * Expands a round speaker button into a wider pill that shows a text view, and collapses it back.
 * inflate sets the text's line limit and runs a height animator that sizes this view and offsets
 * the speaker. When a forward run completes, the animator's first end listener sets the layout
 * height to the text height, grows pillView to fit the text and fades the text in. deflate hides
 * the text, shrinks pillView and then reverses the height animator. Both calls do nothing while
 * either animation runs, and stopAnimation cancels both.
 */
package com.example.android.sdk.capture.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.RelativeLayout

import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.onfido_volume_aware_view.view.*

import com.app.sdk.flow.base.R
import com.example.android.sdk.capture.utils.Dimens
import com.example.android.sdk.capture.utils.animateAlpha
import com.example.android.sdk.capture.utils.measuredWidth
import com.example.android.sdk.capture.utils.updateLayoutParams
import com.example.android.sdk.capture.utils.animation.AnimatorEndCallback

class VolumePillView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val fontScale
        get() = resources.configuration.fontScale

    private val lineSpacing: Float
        get() = turnSoundOn.lineSpacingExtra

    private val textLineHeight: Float
        get() = turnSoundOn.paint.fontMetrics.let { it.descent - it.ascent }

    private val textHorizontalMargin: Int
        get() = (turnSoundOn.layoutParams as LayoutParams).let { it.leftMargin + it.rightMargin }

    private val textVerticalMargin: Int
        get() = (turnSoundOn.layoutParams as LayoutParams).let { it.topMargin + it.bottomMargin }

    private val horizontalMargin: Int
        get() = (layoutParams as LayoutParams).let { it.leftMargin + it.rightMargin }

    private val verticalMargin: Int
        get() = (layoutParams as LayoutParams).let { it.topMargin + it.bottomMargin }

    /**
     * Speaker size plus the icon margin on both sides; for example, 48 + 2 × 8 = 64 px. minHeight
     * uses the same sum.
     */
    private val pillWidth: Int
        get() = Dimens.pixelSize(context, R.dimen.onfido_audio_speaker_size) + 2 * Dimens.pixelSize(context, R.dimen.onfido_audio_pill_icon_margin)

    private val minHeight: Int
        get() = Dimens.pixelSize(context, R.dimen.onfido_audio_speaker_size) + 2 * Dimens.pixelSize(context, R.dimen.onfido_audio_pill_icon_margin)

    private val availableWidth: Int
        get() = (parent as View).width - horizontalMargin

    /**
     * A quarter of the parent's height, less this view's vertical margins, rounded up; for
     * example, a 1000 px parent with 40 px of margins gives ceil(960 × 0.25) = 240.
     */
    private val maxHeight: Int
        get() = ceil(((parent as View).height - verticalMargin) * MAX_HEIGHT_PERCENTAGE).toInt()

    /**
     * Half the gap between the pill width and one text line, so a single line sits centered in the
     * pill; for example, (64 − 40) / 2 = 12.
     */
    private val sideOffset: Int
        get() = Math.round((pillWidth - textLineHeight) / 2f)

    private val textWidth: Int
        get() = turnSoundOn.measuredWidth()

    /**
     * Above font scale 1, this is as many lines as fit in maxHeight after the text margins, using
     * integer division; for example, (240 − 24) / 50 = 4. Otherwise it is one line.
     */
    internal val textMaxLines: Int
        get() = if (fontScale > 1) {
            ((maxHeight - textVerticalMargin) / (textLineHeight + lineSpacing).toInt())
        } else 1

    /**
     * Built on first use. Its single int value makes each run end at minHeight, and reverse runs
     * back from there.
     */
    private val volumePillHeightAnimator: ValueAnimator by lazy {
        ValueAnimator().apply {
            setIntValues(minHeight)
            addUpdateListener(VolumeAnimatorUpdateListener(this@VolumePillView))
            duration = HEIGHT_ANIMATION_DURATION_MS

            addListener(object : AnimatorEndCallback {
                override fun onAnimationEnd(animation: Animator) {
                    // Growth follows only a run that ended at fraction 1. An inflate that runs to
                    // its end does this.
                    if (isFractionComplete(animatedFraction)) {
                        // Replaces the layout params with full width and the text height, and
                        // copies the old margins onto the new params.
                        layoutParams = (layoutParams as LayoutParams).let {
                            LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                computeTextHeight()
                            ).apply { setMargins(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) }
                        }

                        pillView.setInitialShape(
                            minHeight,
                            minHeight,
                            speaker.width / 2f,
                            speaker.height / 2f
                        )

                        // The width is capped by the parent; for example, text 300 + pill 64 +
                        // margins 40 = 404, but a 400 px parent with 32 px of margins gives 368.
                        val finalWidth = min(textWidth + pillWidth + textHorizontalMargin, availableWidth)

                        pillView.grow(finalWidth, computeTextHeight()) {
                            turnSoundOn.animateAlpha(to = 1f).start()
                        }
                    }
                }
            })
        }
    }

    private fun isFractionComplete(animationFraction: Float): Boolean {
        return animationFraction == 1f
    }

    /**
     * Each frame makes this view a height × height square and sets the speaker's left and top
     * margins to minHeight − height; for example, minHeight 64 with a frame value of 40 gives a 40
     * px square and 24 px margins.
     */
    internal fun onHeightAnimationUpdate(animator: ValueAnimator) {
        (animator.animatedValue as Int).let { height ->
            val sideOffset = minHeight - height
            val layoutParams = speaker.layoutParams as LayoutParams
            layoutParams.setMargins(
                sideOffset,
                sideOffset,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            updateLayoutParams {
                val params = it as LayoutParams
                params.width = height
                params.height = height
            }
            // Reassigning the params makes the speaker apply the changed margins.
            speaker.layoutParams = layoutParams
        }
    }

    /**
     * Text margins, plus maxLines line heights, plus spacing between the lines; for example, 24 +
     * 3 × 40 + 2 × 10 = 164. It reads the maxLines set by inflate.
     */
    private fun computeTextHeight(): Int {
        turnSoundOn.apply {
            val unscaledTextHeight = textLineHeight
            return (textVerticalMargin + maxLines * unscaledTextHeight + (maxLines - 1) * lineSpacing).roundToInt()
        }
    }

    private fun isAnimating(): Boolean {
        return volumePillHeightAnimator.isRunning || pillView.isAnimating()
    }

    init {
        // Inflation must come first, because the text view read below exists only after it.
        inflate(context, R.layout.onfido_volume_aware_view, this)

        // ViewGroups skip their own drawing by default, and this turns drawing back on.
        setWillNotDraw(false)

        if (fontScale > MAX_FONT_SIZE_SCALE_FOR_DEFAULT_LINE_HEIGHT) {
            // Above this font scale, the extra line spacing becomes half its current value; for
            // example, 8 px becomes 4 px.
            turnSoundOn.setLineSpacing(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    lineSpacing * LINE_HEIGHT_EXTRA_MULTIPLIER_ABOVE_SCALE,
                    resources.displayMetrics
                ),
                1f
            )
        }

        // Text margins follow the size of the pill
        turnSoundOn.updateLayoutParams {
            (it as LayoutParams).apply {
                topMargin = sideOffset
                bottomMargin = sideOffset
                // The right margin is half the pill width.
                rightMargin = pillWidth / 2
            }
        }

        setOnTouchListener(VolumePillTouchListener(this))
    }

    /**
     * Runs only from the collapsed, idle state. Otherwise it calls onFinished at once.
     */
    fun inflate(onFinished: () -> Unit = {}) {
        if (!pillView.isExpanded() && !isAnimating()) {
            // The line limit is set before the animator starts, so the end listener's
            // computeTextHeight uses the new value.
            turnSoundOn.maxLines = textMaxLines
            volumePillHeightAnimator.apply {
                // A new end listener is added on each inflate; it removes itself when its run
                // ends, so a later inflate or the reverse run of deflate doesn't call it again.
                addListener(object : AnimatorEndCallback {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        animation.removeListener(this)
                        onFinished()
                    }
                })
            }.start()
        } else onFinished()
    }

    /**
     * Runs only when expanded and idle. Otherwise it does nothing and has no callback.
     */
    fun deflate() {
        if (pillView.isExpanded() && !isAnimating()) {
            // The text is hidden at once, before the pill shrinks under it.
            turnSoundOn.alpha = 0f

            pillView.shrink(isInitialShape = turnSoundOn.maxLines <= 1) {
                // The height animation is reversed only after the shrink completes.
                volumePillHeightAnimator.reverse()
            }
        }
    }

    fun stopAnimation() {
        volumePillHeightAnimator.apply {
            if (isRunning) {
                // The inflate's listeners are removed before cancel so the cancel does not run any
                // onFinished callback. The grow listener, added first when the animator was built,
                // stays for later inflates; it skips a cancelled run, whose fraction is below 1.
                listeners.drop(1).forEach { removeListener(it) }
                cancel()
            }
        }

        // pillView's own animation is stopped separately from the height animator.
        if (pillView.isAnimating()) {
            pillView.stopAnimation()
        }
    }

    /**
     * The node reports the text as its description and Button as its class, so accessibility
     * services present the pill as a button.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        info?.apply {
            contentDescription = turnSoundOn.text
            // This is the same as Button::class.java.name.
            className = Button::class.java::getName.invoke()
        }
    }

    private companion object {
        private const val MAX_FONT_SIZE_SCALE_FOR_DEFAULT_LINE_HEIGHT = 1.1f
        private const val LINE_HEIGHT_EXTRA_MULTIPLIER_ABOVE_SCALE = 0.5f
        private const val HEIGHT_ANIMATION_DURATION_MS = 200L
        private const val MAX_HEIGHT_PERCENTAGE = 0.25
    }
}
