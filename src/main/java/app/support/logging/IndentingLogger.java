/*
 * Wraps another logger and prefixes each message with one looked-up unit per open level;
 * startTimer opens a level after its start line and markTimer closes it before the tick line, so
 * both lines align with the surrounding messages.
 */
package app.support.logging;

import static app.crypto.StringLookup.lookupSecureString;

/**
 *  This logger decorator allows you to use indentation to control the look of the log stream.
 */
public class IndentingLogger extends BaseLogger {
  private int indent = 0;

  public IndentingLogger(String tag) {
    this(new PrefixLogger(tag));
  }

  public IndentingLogger(BaseLogger delegate) {
    super(delegate);
  }

  /**
   * Indent can go below zero; format treats zero or less as no indent.
   */
  public IndentingLogger close() {
    indent--;
    return this;
  }

  @Override
  protected CharSequence format(CharSequence text) {
    if(indent <= 0) return text;
    // Capacity assumes two characters per indent unit; the builder grows if the unit is longer.
    StringBuilder sb = new StringBuilder(2*indent + text.length());
    for(int i = 0; i < indent; i++)
      sb.append(lookupSecureString("7424"));
    sb.append(text);
    return sb;
  }

  @Override
  public void markTimer(Stopwatch timer) {
    close();
    super.markTimer(timer);
  }

  public IndentingLogger open() {
    indent++;
    return this;
  }

  @Override
  public void startTimer(Stopwatch timer) {
    super.startTimer(timer);
    open();
  }
}
