package app.crash.report;

import app.support.logging.BaseLogger;

/**
 * Debug-level diagnostics of the recorder, through the level-filtered logger.
 */
public final class DebugLogger {

    private static final BaseLogger LOGGER = new BaseLogger();

    private DebugLogger() {
    }

    public static void debugLog(String message, Throwable throwable) {
        LOGGER.debug(message, throwable);
    }
}
