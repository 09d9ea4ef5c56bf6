package sdk.logging

import android.util.Log

/**
 * The chat SDK's logger: each call goes to android.util.Log under the given tag.
 * The SDK's files import it under several names (sdk.logger.Logger, chat.logging.Logger2, ...),
 * all pointed here.
 */
object Logger {
    fun d(tag: String, message: String, throwable: Throwable? = null) {
        Log.d(tag, message, throwable)
    }

    fun i(tag: String, message: String, throwable: Throwable? = null) {
        Log.i(tag, message, throwable)
    }

    fun w(tag: String, message: String, throwable: Throwable? = null) {
        Log.w(tag, message, throwable)
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
