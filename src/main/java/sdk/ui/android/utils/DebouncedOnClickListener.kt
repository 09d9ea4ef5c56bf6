package sdk.ui.android.utils

import android.os.SystemClock
import android.view.View

/**
 * A click listener that passes a click on only when at least [minimumIntervalMillis] have gone by
 * since the last click it passed on.
 */
abstract class DebouncedOnClickListener(private val minimumIntervalMillis: Long) : View.OnClickListener {
    private var lastClickMillis: Long? = null

    abstract fun onDebouncedClick(view: View)

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickMillis
        if (last != null && now - last < minimumIntervalMillis) return
        lastClickMillis = now
        onDebouncedClick(view)
    }
}
