package app.broadcast

import android.os.Handler
import android.os.Looper

object MainHandler {

    // Handler bound to the main (UI) thread
    @JvmStatic
    fun createHandler(): Handler {
        // Each call builds a new Handler, so callers never share one instance.
        val handler = Handler(Looper.getMainLooper())

        return handler
    }
}
