/*
 * Wraps a plain lambda in a DebouncedOnClickListener, with a default minimum interval of 500 ms.
 */
package sdk.ui.android.utils

import android.view.View

private const val DEFAULT_DEBOUNCE_MINIMUM_INTERVAL_MILLIS: Long = 500

@Suppress("FunctionNaming")
fun debounceClick(
    minimumIntervalMillis: Long = DEFAULT_DEBOUNCE_MINIMUM_INTERVAL_MILLIS,
    onClick: () -> Unit,
): DebouncedOnClickListener {
    return object : DebouncedOnClickListener(minimumIntervalMillis) {
        /**
         * The clicked view is ignored, and only onClick runs.
         */
        override fun onDebouncedClick(view: View) = onClick()
    }
}
