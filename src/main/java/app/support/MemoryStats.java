/*
 * Reports JVM heap figures; getFreeRatio divides free by total memory, so 25 MB free of 100 MB
 * gives 0.25.
 */
package app.support;

public class MemoryStats {
  private static final Runtime RUNTIME = Runtime.getRuntime();

  public static long getFreeMemory() {
    return RUNTIME.freeMemory();
  }

  public static long getTotalMemory() {
    return RUNTIME.totalMemory();
  }

  public static double getFreeRatio() {
    return (double)getFreeMemory()/getTotalMemory();
  }
}
