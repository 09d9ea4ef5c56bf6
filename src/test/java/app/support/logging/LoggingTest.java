package app.support.logging;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.crash.report.LogLevel.Level2;

public class LoggingTest {

    /** Records each line with its level. */
    static final class RecordingSink implements LogSink {
        final List<String> lines = new ArrayList<>();
        @Override public void debug(CharSequence text) { lines.add("D " + text); }
        @Override public void debug(CharSequence text, Throwable e) { lines.add("D " + text); }
        @Override public void error(CharSequence text) { lines.add("E " + text); }
        @Override public void error(CharSequence text, Throwable e) { lines.add("E " + text + " " + e.getMessage()); }
        @Override public void info(CharSequence text) { lines.add("I " + text); }
        @Override public void info(CharSequence text, Throwable e) { lines.add("I " + text); }
        @Override public void verbose(CharSequence text) { lines.add("V " + text); }
        @Override public void verbose(CharSequence text, Throwable e) { lines.add("V " + text); }
        @Override public void warn(CharSequence text) { lines.add("W " + text); }
        @Override public void warn(CharSequence text, Throwable e) { lines.add("W " + text); }
    }

    private final RecordingSink sink = new RecordingSink();

    @Before
    public void useRecordingSink() {
        BaseLogger.setDefaultDelegate(sink);
    }

    @After
    public void restoreDefaults() {
        BaseLogger.setDefaultDelegate(new AndroidLogSink());
        BaseLogger.setDefaultLevel(Level2.OFF);
    }

    @Test
    public void baseLoggerPassesOnlyLinesAtOrAboveItsLevel() {
        BaseLogger logger = new BaseLogger(Level2.WARN);
        logger.verbose("v");
        logger.debug("d");
        logger.info("i");
        logger.warn("w");
        logger.error("e", new RuntimeException("boom"));
        assertEquals(List.of("W w", "E e boom"), sink.lines);
    }

    @Test
    public void offSilencesEveryLevelAndIsTheDefault() {
        new BaseLogger().error("e");
        new BaseLogger(Level2.OFF).error("e");
        BaseLogger.setDefaultLevel(Level2.VERBOSE);
        new BaseLogger().verbose("v");
        assertEquals(List.of("V v"), sink.lines);
    }

    @Test
    public void prefixAndIndentationShapeTheLine() {
        BaseLogger.setDefaultLevel(Level2.VERBOSE);
        new PrefixLogger("tag").info("hello");

        IndentingLogger indenting = new IndentingLogger("tag");
        indenting.open().open().info("deep");
        indenting.close().close().close().info("flat");

        assertEquals(List.of(
                "I 7437tag7438hello",
                "I 7437tag7438" + "7424" + "7424" + "deep",
                "I 7437tag7438flat"), sink.lines);
    }

    @Test
    public void closingMoreThanOpenedLogsWithoutIndentation() {
        BaseLogger.setDefaultLevel(Level2.VERBOSE);
        new IndentingLogger("tag").close().info("x");

        assertEquals(List.of("I 7437tag7438x"), sink.lines);
    }
}
