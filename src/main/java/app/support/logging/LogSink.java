package app.support.logging;

/**
 * An interface so we can pick and choose how we want the logger to output the log stream.
 */
public interface LogSink {
  /**
   * Output target with one method per level, each with or without a Throwable.
   */
  void debug(CharSequence text);
  void debug(CharSequence text, Throwable e);
  void error(CharSequence text);
  void error(CharSequence text, Throwable e);
  void info(CharSequence text);
  void info(CharSequence text, Throwable e);
  void verbose(CharSequence text);
  void verbose(CharSequence text, Throwable e);
  void warn(CharSequence text);
  void warn(CharSequence text, Throwable e);
}
