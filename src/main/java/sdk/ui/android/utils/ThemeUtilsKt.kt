/*
 * Resolves the first attribute in dimensionAttr against the context's theme to a pixel size, with
 * 0 if it is not set, then recycles the typed array.
 */
package sdk.ui.android.utils

import android.content.Context
import android.util.TypedValue

fun Context.resolveDimensionPixelSize(dimensionAttr: IntArray): Int {
    val typedArray = obtainStyledAttributes(TypedValue().data, dimensionAttr)
    val dimension = typedArray.getDimensionPixelSize(0, 0)

    typedArray.recycle()

    return dimension
}
