/*
 * Holds build constants for the SDK library: eight strings resolved through
 * StringLookup.lookupSecureString by identifier when the class is first initialized, in
 * declaration order, plus two boolean flags.
 */
package com.app.sdk.flow.base;

import app.crypto.StringLookup;

/**
 * SDK library build configuration constants.
 */
public final class SdkBuildConfig {
  public static final String BUILD_TYPE = StringLookup.lookupSecureString("7800");

  public static final String LIBRARY_PACKAGE_NAME = StringLookup.lookupSecureString("7801");

  public static final String MAC_KEY_PART = StringLookup.lookupSecureString("7802");

  public static final String SDK_ASSETS_INDEX_FILE_NAME = StringLookup.lookupSecureString("7803");

  public static final String SDK_ASSETS_REMOTE_FOLDER = StringLookup.lookupSecureString("7804");

  public static final String SDK_SOURCE = StringLookup.lookupSecureString("7805");

  public static final String SDK_VERSION = StringLookup.lookupSecureString("7806");

  public static final String URL_USER_CONSENT_PAGE = StringLookup.lookupSecureString("7807");

  /**
   * DEBUG and UI_TEST are compile-time constants, so their values are inlined into reading code,
   * which must be recompiled if they change; the string fields are not constants.
   */
  public static final boolean DEBUG = false;

  public static final boolean UI_TEST = false;
}
