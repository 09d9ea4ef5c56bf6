/*
 * Records a label and the wall-clock start time, producing a start line and a tick line that
 * appends the milliseconds elapsed since construction.
 */
package app.support.logging;

import static app.crypto.StringLookup.lookupSecureString;

public class Stopwatch {
  private final long startTime;
  private final CharSequence label;
  public Stopwatch(CharSequence text) {
    this.label = text;
    this.startTime = System.currentTimeMillis();
  }

  public CharSequence getStartLog() {
    return label + lookupSecureString("6966");
  }

  public CharSequence getTickLog() {
    long now = System.currentTimeMillis();
    // E.g. started at 1000 and read at 1250 gives 250.
    long diff = now - startTime;
    return new StringBuilder(label + lookupSecureString("6967")).append(diff).append(lookupSecureString("6968"));
  }
}
