/*
 * Lays out one step of a list as a round marker holding either a number or an icon, a title beside
 * it, and separator lines above and below. Content arrives through either setStepInfo overload,
 * which fills the views and then calls applyStepLayout to size the marker and vertically centre
 * the title against it with a top margin. The init block inflates the child layout into this view
 * and, once laid out, stretches the bottom separator.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.app.sdk.flow.base.R
import android.widget.ImageView
import android.widget.TextView
import com.app.android.sdk.core.extensions.changeLayoutParams
import com.app.sdk.flow.base.util.runOnMeasured as doAfterLayout
import com.app.sdk.flow.base.util.setGone as hide
import com.app.android.sdk.core.extensions.measureTextSize
import com.app.sdk.flow.base.util.setVisible as show
import com.app.android.sdk.core.ui.util.html.setTextFromHtml
import kotlin.math.roundToInt

internal class StepBulletView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Each getter runs findViewById on every access, so these only resolve after the layout has
     * been inflated in init.
     */
    private val topSeparator: View get() = findViewById(R.id.topSeparator)
    private val bottomSeparator: View get() = findViewById(R.id.bottomSeparator)
    private val stepNumberContainer: View get() = findViewById(R.id.stepNumberContainer)
    private val stepNumber: TextView get() = findViewById(R.id.stepNumber)
    private val stepIcon: ImageView get() = findViewById(R.id.stepIcon)
    private val stepTitle: TextView get() = findViewById(R.id.stepTitle)

    init {
        inflate(
            context,
            R.layout.onfido_bullet_step_view,
            this
        ).apply {
            // Once laid out, the bottom separator is made at least as tall as the top one
            bottomSeparator.doAfterLayout {
                val bottomSeparatorLayoutParams = bottomSeparator.layoutParams as RelativeLayout.LayoutParams

                val bottomSeparatorHeight = bottomSeparator.height
                val bottomSeparatorWidth = bottomSeparatorLayoutParams.width
                // This reads the declared height, not the measured one; WRAP_CONTENT and
                // MATCH_PARENT are negative constants, so in those cases the check below never
                // passes.
                val topSeparatorHeight = topSeparator.layoutParams.height
                val topMargin = bottomSeparatorLayoutParams.topMargin
                val horizontalMargin = bottomSeparatorLayoutParams.leftMargin

                if (bottomSeparatorHeight < topSeparatorHeight) {
                    this@StepBulletView.setBottomSeparatorLayout(
                        bottomSeparatorWidth,
                        topSeparatorHeight,
                        topMargin,
                        horizontalMargin
                    )
                }
            }
        }
    }

    private fun applyStepLayout(isIcon: Boolean) {

        // The marker is a square whose side is this value in pixels.
        val stepCircleSizePx: Int = when {
            isIcon -> {
                val stepIconLayoutParams = stepIcon.layoutParams
                val stepIconWidth: Int = stepIconLayoutParams.width
                val stepIconHeight: Int = stepIconLayoutParams.height
                // Diameter of the circle enclosing the icon
                val stepIconCircularDesignSize: Double =
                    Math.sqrt((stepIconWidth * stepIconWidth + stepIconHeight * stepIconHeight).toDouble())
                // Rounds the icon's diagonal up, e.g. a 24 by 32 icon gives exactly 40, so the
                // icon's corners fit inside the circle.
                Math.ceil(stepIconCircularDesignSize / 2 * 2).toInt()
            }

            else -> stepNumber.measureTextSize() + this.stepNumberHorizontalMargin
        }

        // The block builds square params of stepCircleSizePx placed below the top separator.
        stepNumber.changeLayoutParams { stepNumberLayoutParams ->
            RelativeLayout.LayoutParams(stepCircleSizePx, stepCircleSizePx)
                .apply { addRule(RelativeLayout.BELOW, topSeparator.id) }
        }

        // Line height of the title font, from ascent to descent.
        val titleHeightPx: Float =
            stepTitle.paint.fontMetrics.descent - stepTitle.paint.fontMetrics.ascent
        val topOffset: Int

        val alignedView: View
        // Whichever is shorter gets half the difference as top margin, e.g. title 20 and circle 30
        // gives 5 on the title; title 40 gives 5 on the marker container; equal sizes fall to the
        // title with 0.
        if (titleHeightPx > stepCircleSizePx) {
            topOffset = ((titleHeightPx - stepCircleSizePx) / 2).roundToInt()
            alignedView = stepNumberContainer
        } else {
            topOffset = ((stepCircleSizePx - titleHeightPx) / 2).roundToInt()
            alignedView = stepTitle
        }
        alignedView.changeLayoutParams {
            val params = it as RelativeLayout.LayoutParams
            params.setMargins(params.leftMargin, topOffset, params.rightMargin, params.bottomMargin)
        }
    }

    private fun setBottomSeparatorLayout(
        width: Int,
        height: Int,
        topMargin: Int,
        horizontalMargin: Int
    ) {
        // Fresh params keep only the BELOW rule and the left and top margins; other rules and the
        // right margin from the layout are dropped.
        bottomSeparator.layoutParams = RelativeLayout.LayoutParams(width, height).apply {
            addRule(RelativeLayout.BELOW, stepNumberContainer.id)
            setMargins(horizontalMargin, topMargin, 0, 0)
        }
    }

    fun hideSeparator(isTop: Boolean) {
        val separator = if (isTop) topSeparator else bottomSeparator
        separator.hide()
    }

    fun hideSeparators() {
        hideSeparator(true)
        hideSeparator(false)
    }

    fun setHtmlTitle() {
        // Re-reads the title already set, so it is meant to run after setStepInfo; the cast fails
        // if the text is not held as a String.
        stepTitle.setTextFromHtml(stepTitle.text as String)
    }

    fun setIcon(id: Int) {
        stepNumber.hide()
        stepIcon.show()
        stepIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                id
            )
        )
    }

    /**
     * The icon variant also hides both separators, while the number variant leaves them visible.
     */
    fun setStepInfo(title: String, res: Int) {
        stepTitle.text = title
        setIcon(res)
        hideSeparators()
        applyStepLayout(true)
    }

    fun setStepInfo(position: Int, title: String) {
        stepNumber.text = position.toString()
        stepTitle.text = title
        applyStepLayout(false)
    }

    /**
     * Sum of the number view's left and right margins, added to the text size when sizing the
     * marker.
     */
    private val stepNumberHorizontalMargin: Int
        get() {
            return stepNumberLayoutParams.leftMargin + stepNumberLayoutParams.rightMargin
        }

    fun setStepNumber(number: Int) {
        stepNumber.text = number.toString()
        stepNumber.show()
        stepIcon.hide()
    }

    /**
     * The cast relies on the number view sitting directly in a RelativeLayout.
     */
    private val stepNumberLayoutParams: RelativeLayout.LayoutParams
        get() {
            return stepNumber.layoutParams as RelativeLayout.LayoutParams
        }
}
