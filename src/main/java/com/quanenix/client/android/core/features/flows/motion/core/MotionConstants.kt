/*
 * Holds three filename prefixes, each resolved once from StringLookup by key; @JvmField exposes
 * them to Java as plain static fields.
 */
package com.quanenix.client.android.core.features.flows.motion.core

import app.crypto.StringLookup

object MotionConstants {
    @JvmField
    val MOTION_CACHED_ANIMATION_FILENAME_PREFIX =
        StringLookup.lookupSecureString("8678")
    @JvmField
    val MOTION_REMOTE_ANIMATION_FILENAME_PREFIX =
        StringLookup.lookupSecureString("8680")
    @JvmField
    val MOTION_RECORDING_FILE_PREFIX =
        StringLookup.lookupSecureString("8679")
}
