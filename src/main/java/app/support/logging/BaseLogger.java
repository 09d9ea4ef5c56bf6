/*
 * Filters log calls by level and forwards them, after a formatting hook, to a LogSink. Each level
 * method checks isEnabled, formats with format(), and calls the same-named method on the delegate;
 * subclasses change only format. A BaseLogger can wrap another BaseLogger, so a message passes
 * through each layer's filter and format in turn. Static defaults set the level and sink for
 * loggers created afterward.
 */
package app.support.logging;

import app.crash.report.LogLevel.Level2;

/**
 * Level-filtering logger that formats each log statement and forwards it to a sink.
 */
public class BaseLogger implements LogSink {
  /**
   * Defaults to OFF, so loggers built through the no-arg constructor are silent unless
   * setDefaultLevel ran before they were created.
   */
  private static Level2 defaultLevel = Level2.OFF;
  private static LogSink defaultDelegate = new AndroidLogSink();

  private final int minLevel;
  private final Level2 level;
  private final LogSink delegate;

  public BaseLogger() {
    this(defaultLevel);
  }

  public BaseLogger(Level2 level) {
    // The sink is read from the static default at construction, so later setDefaultDelegate calls
    // leave existing loggers unchanged.
    this.delegate = defaultDelegate;
    this.level = level;
    this.minLevel = level.ordinal();
  }

  /**
   * Copies the wrapped logger's level, and the wrapped logger still applies its own filter and
   * format when it receives the call.
   */
  public BaseLogger(BaseLogger delegate) {
    this.delegate = delegate;
    this.level = delegate.level;
    this.minLevel = delegate.minLevel;
  }

  public static void setDefaultLevel(Level2 v) {
    defaultLevel = v;
  }

  public static void setDefaultDelegate(LogSink v) {
    defaultDelegate = v;
  }

  boolean isEnabled(Level2 level) {
    return this.level != Level2.OFF && level.ordinal() >= minLevel;
  }

  public void debug(CharSequence text) {
    if(isEnabled(Level2.DEBUG))
      delegate.debug(format(text));
  }

  public void debug(CharSequence text, Throwable e) {
    if(isEnabled(Level2.DEBUG))
      delegate.debug(format(text), e);
  }

  public void error(CharSequence text) {
    if(isEnabled(Level2.ERROR))
      delegate.error(format(text));
  }

  public void error(CharSequence text, Throwable e) {
    if(isEnabled(Level2.ERROR))
      delegate.error(format(text), e);
  }

  protected CharSequence format(CharSequence text) {
    return text;
  }

  public void info(CharSequence text) {
    if(isEnabled(Level2.INFO))
      delegate.info(format(text));
  }

  public void info(CharSequence text, Throwable e) {
    if(isEnabled(Level2.INFO))
      delegate.info(format(text), e);
  }

  public void markTimer(Stopwatch timer) {
    info(timer.getTickLog());
  }

  public Stopwatch start(CharSequence text) {
    Stopwatch timer = new Stopwatch(text);
    startTimer(timer);
    return timer;
  }

  public void startTimer(Stopwatch timer) {
    info(timer.getStartLog());
  }

  public void verbose(CharSequence text) {
    if(isEnabled(Level2.VERBOSE))
      delegate.verbose(format(text));
  }

  public void verbose(CharSequence text, Throwable e) {
    if(isEnabled(Level2.VERBOSE))
      delegate.verbose(format(text), e);
  }

  public void warn(CharSequence text) {
    if(isEnabled(Level2.WARN))
      delegate.warn(format(text));
  }

  public void warn(CharSequence text, Throwable e) {
    if(isEnabled(Level2.WARN))
      delegate.warn(format(text), e);
  }
}
