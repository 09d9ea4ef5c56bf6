package sdk.ui.android.utils

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import com.google.android.material.textfield.TextInputLayout
import sdk.ui.android.R
import sdk.ui.android.common.AlphaValues

/** The outlined container of the chat's grouped views (item groups, form responses): rounded, with a thin border. */
fun View.applyOutline() {
    background = GradientDrawable().apply {
        cornerRadius = resources.getDimension(R.dimen.zuia_message_cell_radius)
        setStroke(
            resources.getDimensionPixelSize(R.dimen.zuia_divider_size),
            adjustAlpha(resolveColor(context, R.attr.colorOnSurface), AlphaValues.OUTER_STROKE_ALPHA),
        )
    }
    clipToOutline = true
}

fun View.applyStyling() = applyOutline()

/** The default spacing around a form's content. */
fun applyDefaultSpacing(view: View) {
    val spacing = view.resources.getDimensionPixelSize(R.dimen.zuia_spacing_small)
    view.setPaddingRelative(spacing, spacing, spacing, spacing)
}

/** A form field's box: [color] (an error) as its stroke, else the theme's outline. */
fun TextInputLayout.applyBackground(@ColorInt color: Int? = null) {
    boxStrokeColor = color ?: withAlpha(resolveColor(context, R.attr.colorOnSurface), AlphaValues.OUTER_STROKE_ALPHA)
}

/** A focused form field's box stroke. */
fun TextInputLayout.applyBorder(@ColorInt color: Int) {
    boxStrokeColor = color
}
