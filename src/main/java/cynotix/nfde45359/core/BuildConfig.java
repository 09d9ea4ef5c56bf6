package cynotix.nfde45359.core;

import app.crypto.StringLookup;

public final class BuildConfig {

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = StringLookup.lookupSecureString("19505");

  public static final String LIBRARY_PACKAGE_NAME = StringLookup.lookupSecureString("19506");

  public static final String SDK_VERSION = StringLookup.lookupSecureString("19507");
}
