package app.crash.report;

/**
 * The kinds of recorded events; the name is what an event carries as its type.
 */
public enum EventType {
    ActivityLifecycleEvent,
    Exception,
    LogEvent,
    RequestEvent,
    ResponseEvent,
    TouchEvent,
    FilterMatch,
    FlatViewCapture,
    CustomEvent,
    ReduxAction
}
