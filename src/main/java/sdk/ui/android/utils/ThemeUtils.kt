package sdk.ui.android.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

/** Colours of the chat's views: theme attributes resolved to colours, and colours at another alpha. */
object ThemeUtils {
    /** The colour the context's theme gives [attr] (a colour or a colour state list); transparent if none. */
    @ColorInt
    fun resolveThemeColor(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return Color.TRANSPARENT
        return if (value.resourceId != 0) context.getColorStateList(value.resourceId).defaultColor else value.data
    }

    @ColorInt
    fun resolveColor(context: Context, @AttrRes attr: Int): Int = resolveThemeColor(context, attr)

    @ColorInt
    fun resolveColorAttr(context: Context, @AttrRes attr: Int): Int = resolveThemeColor(context, attr)

    /** [color] with its alpha multiplied by [alphaFactor]. */
    @ColorInt
    fun adjustAlpha(@ColorInt color: Int, alphaFactor: Float): Int =
        Color.argb((Color.alpha(color) * alphaFactor).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
}

fun Context.resolveThemeColor(@AttrRes attr: Int): Int = ThemeUtils.resolveThemeColor(this, attr)

fun resolveColor(context: Context, @AttrRes attr: Int): Int = ThemeUtils.resolveColor(context, attr)

fun resolveColorAttr(context: Context, @AttrRes attr: Int): Int = ThemeUtils.resolveColorAttr(context, attr)

fun adjustAlpha(@ColorInt color: Int, alphaFactor: Float): Int = ThemeUtils.adjustAlpha(color, alphaFactor)

fun withAlpha(@ColorInt color: Int, alphaFactor: Float): Int = ThemeUtils.adjustAlpha(color, alphaFactor)
