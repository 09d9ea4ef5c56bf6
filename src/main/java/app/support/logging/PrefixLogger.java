/*
 * Prepends a prefix, built once from a tag between two looked-up strings, to every message; the
 * package-private constructor wraps another logger and uses different strings.
 */
package app.support.logging;

import static app.crypto.StringLookup.lookupSecureString;

/**
 * Logger that prefixes each log statement with a tag.
 */
public class PrefixLogger extends BaseLogger {
  private final String prefix;

  public PrefixLogger(String tag) {
    prefix = lookupSecureString("7437") + tag + lookupSecureString("7438");
  }

  PrefixLogger(BaseLogger delegate, String tag) {
    super(delegate);
    prefix = lookupSecureString("7435") + tag + lookupSecureString("7436");
  }

  @Override protected CharSequence format(CharSequence input) {
    return prefix + input;
  }
}
