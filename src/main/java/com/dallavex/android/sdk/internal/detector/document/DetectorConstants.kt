/*
 * Declares an internal class with no body and no declared members.
 */
package com.dallavex.android.sdk.internal.detector.document

internal class DetectorConstants
