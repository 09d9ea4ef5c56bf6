package com.app.sdk.flow.base.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.ThemeMode
import com.app.sdk.flow.base.ui.orientation.Orientation
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.color.MaterialColors
import app.crypto.StringLookup

/**
 * Retrieve color from attrs. If it's not added to attrs, exception will be thrown at runtime
 *
 * @param colorAttributeResId Id of the attr which must be added the attrs of the style of View
 */
fun Context.resolveColorAttr( @AttrRes colorAttributeResId: Int ) =
    MaterialColors.getColor(
        this,
        colorAttributeResId,
        "${StringLookup.lookupSecureString("16384")}$colorAttributeResId${StringLookup.lookupSecureString("16385")}"
    )

/**
 * Check if the system is in dark mode.
 *
 * @return true if system is in dark mode.
 */

fun Context.isSystemInDarkMode(): Boolean {
    // uiMode packs several flags, so the night bits are masked before comparing.
    return resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

fun Context.color(@ColorRes color: Int) =
    ContextCompat.getColor(this, color)

fun Context.isDarkTheme(onfidoConfig: SdkConfig?): Boolean {
    val theme = onfidoConfig?.theme
    // && binds tighter than ||. DARK is always dark, AUTOMATIC follows the system, and a null
    // config or any other theme is light.
    return theme == ThemeMode.DARK || theme == ThemeMode.AUTOMATIC && isSystemInDarkMode()
}

/**
 * The cast throws if the system service lookup returns null.
 */
private fun Context.getVibrator() =
    getSystemService(StringLookup.lookupSecureString("16407")) as Vibrator

fun Context.vibratePattern() {
    val vibrator = getVibrator()

    val isOreo = isApiLevelAtLeast(Build.VERSION_CODES.O)

    if (isOreo) {
        // This plays two 75 ms full-amplitude pulses split by 75 ms of silence, 300 ms in all. A
        // repeat of -1 plays the pattern once.
        vibrator.vibrate(
            VibrationEffect.createWaveform(
                /* timings = */ longArrayOf(75L, 75L, 75L, 75L),
                /* amplitudes = */ intArrayOf(255, 0, 255, 0),
                /* repeat = */ -1
            )
        )
    } else {
        /* Devices below Android 8.0 only support the deprecated pattern-based method. */
        vibrator.vibrate(longArrayOf(75L, 75L, 75L, 75L), -1)
    }
}

/**
 * Returns a Float that is not rounded, e.g. 16 dp at density 2.0 gives 32.0.
 */
fun Context.dpToPx(dp: Int) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

fun Context.getDimensionPixelSize2(@DimenRes dimen: Int) =
    this.resources.getDimensionPixelSize(dimen)

fun Context.getScaledDensity() = resources.displayMetrics.scaledDensity

/**
 * The value follows the current rotation, so width and height swap between portrait and landscape.
 */
fun Context.getScreenWidth(): Int {
    val metrics = DisplayMetrics()
    (getSystemService(StringLookup.lookupSecureString("16403")) as WindowManager)
        .defaultDisplay
        .getMetrics(metrics)
    return metrics.widthPixels
}

fun Context.getScreenHeight(): Int {
    val metrics = DisplayMetrics()
    (getSystemService(StringLookup.lookupSecureString("16399")) as WindowManager)
        .defaultDisplay
        .getMetrics(metrics)
    return metrics.heightPixels
}

fun Context.getDimensionPixelOffset(@DimenRes dimen: Int) =
    this.resources.getDimensionPixelOffset(dimen)

/**
 * Checks whether the [Build.VERSION.SDK_INT] of the device that runs the application
 * is equal to or higher than the given [apiLevel].
 */
fun isApiLevelAtLeast(apiLevel: Int) = Build.VERSION.SDK_INT >= apiLevel

/**
 * Any result other than SUCCESS, such as an update being required, counts as unavailable.
 */
fun Context.isGooglePlayServicesAvailable() =
    GoogleApiAvailability
        .getInstance()
        .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

/**
 * Returns [Orientation] of the device screen based on the given [Context].
 *
 * @return [Orientation.LANDSCAPE] if device is using landscape orientation, or
 * [Orientation.PORTRAIT] if device is using portrait orientation or the given [Context] is null.
 */
fun Context?.getScreenOrientation(): Orientation =
    if (this?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Orientation.LANDSCAPE
    } else {
        // A null context and a portrait or undefined orientation all map here.
        Orientation.PORTRAIT
    }

private fun TypedValue.isEmpty() = (resourceId == 0) || (type == TypedValue.TYPE_NULL)

/**
 * Resolves an attribute [attr] in theme.
 *
 * @param attr Id of the attribute which must be added to the attrs of the View
 * @return Nullable [TypedValue] containing the resolved data on success
 */
internal fun Context.resolveThemeAttribute(
    @AttrRes attr: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
): TypedValue? = runCatching {
    theme.resolveAttribute(attr, typedValue, resolveRefs)
    // An inline theme value with no resource id counts as empty and yields null.
    typedValue.takeUnless { it.isEmpty() }
}.getOrNull()

/**
 * Resolves an attribute [dimensionAttr] in theme and extracts its resource ID to obtain
 * the dimension pixel size in pixels.
 *
 * @param dimensionAttr Id of the attribute which must be added to the attrs of the View
 * @return Nullable [Int] containing the dimension pixel size after successfully resolving
 * and extracting the dimension normalized by the display density
 */
internal fun Context.resolveDimensionPixelSizeAttr(
    @AttrRes dimensionAttr: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
): Int? = runCatching {
    theme.resolveAttribute(dimensionAttr, typedValue, resolveRefs)
    typedValue.takeUnless { it.isEmpty() }?.let {
        // The inner catch turns a missing or non-dimension resource into null. The size is rounded
        // to whole pixels.
        runCatching { resources.getDimensionPixelSize(it.resourceId) }.getOrNull()
    }
}.getOrNull()

/**
 * Resolves the font in theme and retrieve its reference.
 *
 * @param attr Id of the attribute which must be added to the attrs of the View
 * @return Nullable [Typeface] on success
 */
internal fun Context.getThemeFont(
    @AttrRes attr: Int,
): Typeface? =
    resolveThemeAttribute(attr, resolveRefs = false)
        ?.takeIf { it.type == TypedValue.TYPE_REFERENCE }
        ?.let { resolvedFontAttr -> ResourcesCompat.getFont(this, resolvedFontAttr.data) }

internal fun Context.vibrateShort() {
    val vibrator = getVibrator()
    val isOreo = isApiLevelAtLeast(Build.VERSION_CODES.O)

    if (isOreo) {
        // An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE.
        vibrator.vibrate(
            VibrationEffect.createOneShot(
                /* milliseconds = */ 100L,
                /* amplitude = */ -1
            )
        )
    } else {
        vibrator.vibrate(100L)
    }
}
