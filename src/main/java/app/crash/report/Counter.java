package app.crash.report;

/**
 * Simple class to keep a count for a value.
 */
class Counter {
  /**
   * Starts at 1 because a Counter is created on the first occurrence of its value.
   */
  private int count = 1;
  private final int value;

  Counter(int value) {
    this.value = value;
  }

  int getValue() {
    return value;
  }

  int getCount() {
    return count;
  }

  void increment() {
    ++count;
  }
}
