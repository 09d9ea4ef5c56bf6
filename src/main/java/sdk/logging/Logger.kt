package sdk.logging

import app.logging.EngagementLogger

/**
 * The chat SDK's logger: the app's one logger ([EngagementLogger], also imported by chat files as
 * app.logging.Logger2) with the d/w calls the chat files make. The chat files import it under
 * several names (sdk.logger.Logger, chat.logging.Logger2, ...), all pointed here.
 */
object Logger : EngagementLogger() {
    fun d(tag: String, message: String, throwable: Throwable? = null) =
        logTagged(tag, LogLevel.D, throwable) { message }

    fun w(tag: String, message: String, throwable: Throwable? = null) =
        logTagged(tag, LogLevel.W, throwable) { message }
}
