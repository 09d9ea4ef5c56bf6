/*
 * Forwards each log level to the matching android.util.Log call (d, e, i, v, w), converting the
 * CharSequence to a String and passing any Throwable through.
 */
package app.support.logging;

import android.util.Log;

import static app.crypto.StringLookup.lookupSecureString;

public final class AndroidLogSink implements LogSink {
  private static final String TAG = lookupSecureString("7410");

  @Override
  public void debug(CharSequence text) {
    // Each method obtains its tag from its own lookup key, so every log call performs a lookup.
    Log.d(lookupSecureString("7411"), text.toString());
  }

  @Override
  public void debug(CharSequence text, Throwable e) {
    // The three-argument form makes Log append the Throwable's stack trace to the message.
    Log.d(lookupSecureString("7412"), text.toString(), e);
  }

  @Override
  public void error(CharSequence text) {
    // A null text fails with a NullPointerException at toString before Log is reached.
    Log.e(lookupSecureString("7413"), text.toString());
  }

  @Override
  public void error(CharSequence text, Throwable e) {
    Log.e(lookupSecureString("7414"), text.toString(), e);
  }

  @Override
  public void info(CharSequence text) {
    Log.i(lookupSecureString("7415"), text.toString());
  }

  @Override
  public void info(CharSequence text, Throwable e) {
    Log.i(lookupSecureString("7416"), text.toString(), e);
  }

  @Override
  public void verbose(CharSequence text) {
    Log.v(lookupSecureString("7417"), text.toString());
  }

  @Override
  public void verbose(CharSequence text, Throwable e) {
    Log.v(lookupSecureString("7418"), text.toString(), e);
  }

  @Override
  public void warn(CharSequence text) {
    Log.w(lookupSecureString("7419"), text.toString());
  }

  @Override
  public void warn(CharSequence text, Throwable e) {
    Log.w(lookupSecureString("7420"), text.toString(), e);
  }
}
