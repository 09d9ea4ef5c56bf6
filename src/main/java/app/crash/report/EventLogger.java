/*
 * Turns log messages and throwables into protobuf events and hands them to Analytics. The public
 * d, i, w, e and captureException calls only wrap their arguments in a callback for
 * Dispatcher.run, which later supplies the Analytics instance and a timestamp. The callback then
 * builds a LogEvent or ExceptionEvent and passes it to analytics.addEvent. logException and
 * logWithAnalytics do the same building directly, for callers that already hold an Analytics and a
 * timestamp.
 */
package app.crash.report;

import lr.report.EventProtos;

import app.crash.report.encoding.MessageEncoder;
import app.support.ThrowableHasher;

public abstract class EventLogger {

    private static void recordException(final Throwable throwable, Analytics analytics, final Long ts) {
        // The same hash is stored as the event's string hash code and passed to
        // analytics.countException, whose result becomes the event's count, so the count is keyed
        // by this hash.
        final int hashCode = ThrowableHasher.hashThrowable(throwable);
        EventProtos.ExceptionEvent.Builder builder =
                EventProtos.ExceptionEvent.newBuilder()
                        .setExceptionType(EventProtos.ExceptionEvent.ExceptionType.ANDROID)
                        .setErrorType(throwable.getClass().getName())
                        .setMessage(MessageEncoder.encode(throwable.getMessage()))
                        .setHashCode(String.valueOf(hashCode))
                        .setCount(analytics.countException(hashCode));
        analytics.addEvent(EventType.Exception, builder, throwable.getStackTrace(), ts);
    }

    private static void dispatchLog(
            final EventProtos.LogEvent.LogLevel level, final String tag, final String message) {
        Dispatcher.run(
                (analytics, ts) -> {
                    logWithAnalytics(level, tag, message, analytics, ts);
                });
    }

    private static void recordLog(
            final EventProtos.LogEvent.LogLevel level,
            final String tag,
            final String message,
            Analytics analytics,
            final Long ts) {
        EventProtos.LogEvent.Builder builder =
                EventProtos.LogEvent.newBuilder()
                        .setLevel(level)
                        .setTag(tag)
                        .addArgs(MessageEncoder.encode(message));
        analytics.addEvent(EventType.LogEvent, builder, ts);
    }

    public static <T extends Throwable> void captureException(final T t) {
        // Nothing is recorded at call time; the throwable is captured by the lambda and logged
        // only when Dispatcher runs the callback.
        Dispatcher.run((analytics, ts) -> EventLogger.logException(t, analytics, ts));
    }

    public static void d(final String tag, final String message) {
        dispatchLog(EventProtos.LogEvent.LogLevel.DEBUG, tag, message);
    }

    public static void e(final String tag, final String message) {
        dispatchLog(EventProtos.LogEvent.LogLevel.ERROR, tag, message);
    }

    public static void i(final String tag, final String message) {
        dispatchLog(EventProtos.LogEvent.LogLevel.INFO, tag, message);
    }

    public static void logException(final Throwable throwable, Analytics analytics, final Long ts) {
        recordException(throwable, analytics, ts);
    }

    public static void logWithAnalytics(
            EventProtos.LogEvent.LogLevel level,
            String tag,
            String message,
            Analytics analytics,
            final Long ts) {
        recordLog(level, tag, message, analytics, ts);
    }

    public static void w(final String tag, final String message) {
        dispatchLog(EventProtos.LogEvent.LogLevel.WARN, tag, message);
    }
}
