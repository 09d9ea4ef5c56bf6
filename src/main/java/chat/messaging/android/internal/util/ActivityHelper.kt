package chat.messaging.android.internal.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** What a chat screen does before it closes. */
internal object ActivityHelper {
    /** Hides the keyboard the composer may have opened. */
    fun prepareToExit(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
