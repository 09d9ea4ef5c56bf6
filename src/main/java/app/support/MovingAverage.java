package app.support;

/**
 * Maintains an periodic sliding-window averager that reflects the most recent
 * values. The average returned will fluctuate immediately as the most recent
 * elements dominate the calculation.
 */
public class MovingAverage {
  private final int size;
  private double sum;
  private final double[] window;
  /**
   * Starts at 1 because the constructor seeds slot 0 with the initial value.
   */
  private int count = 1;

  public MovingAverage(int sizeLimit, double value) {
    this.sum = value;
    this.size = sizeLimit;
    this.window = new double[sizeLimit];
    this.window[0] = value;
  }

  public void add(double v) {
    // Slots are overwritten round-robin, so with size 3 the fourth add replaces slot 0.
    int pos = (count++)%size;
    double remaining = sum - window[pos];
    window[pos] = v;
    sum = remaining + v;
  }

  public double avg() {
    if(size == 0) return 0;
    // Divides by the number of filled slots until the window is full. The size check above only
    // guards a zero-length window.
    return (double) sum / Math.min(size, count);
  }
}
