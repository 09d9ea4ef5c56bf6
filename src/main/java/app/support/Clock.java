/*
 * Serves the current time in milliseconds from one static, replaceable Clock; now() reads
 * whichever clock setClock last installed.
 */
package app.support;

/**
 * Replaceable source of the current time.
 */
public abstract class Clock {
  public static final class SystemClock extends Clock {
    @Override public long millis() {
      return System.currentTimeMillis();
    }
  }

  public abstract long millis();

  /**
   * Starts as the system wall clock.
   */
  private static Clock clock = defaultClock();

  public static void setClock(Clock v) {
    clock = v;
  }

  public static long now() {
    return clock.millis();
  }

  public static Clock defaultClock() {
     return new SystemClock();
  }
}
