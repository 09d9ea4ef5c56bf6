package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

/**
 * Forwards uncaught exceptions to the crash report manager.
 */
class UncaughtHandlerRelay(
    private val manager: CrashReportManager,
) : Thread.UncaughtExceptionHandler {
    /**
     * The thread and throwable are forwarded unchanged to the manager.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        manager.handleUncaughtException(thread, throwable)
    }
}
