package app.crash.report;

/**
 * The recorder's settings enums: the log level loggers filter by, and the connection type uploads
 * are allowed on.
 */
public final class LogLevel {

    private LogLevel() {
    }

    /**
     * Severity in ascending order: BaseLogger lets a line through when its level's ordinal is at
     * least the logger's. OFF silences a logger whatever the line's level.
     */
    public enum Level2 {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
        OFF
    }

    /**
     * MOBILE allows uploads on any connection; WIFI only on Wi-Fi.
     */
    public enum ConnectionType {
        MOBILE,
        WIFI
    }
}
