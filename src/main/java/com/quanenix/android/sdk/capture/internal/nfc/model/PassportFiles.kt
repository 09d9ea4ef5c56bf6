/*
 * Holds seven integer arrays in one serializable value; three are required and four may be null.
 */
package com.quanenix.android.sdk.capture.internal.nfc.model

import kotlinx.serialization.Serializable

/**
 * The nullable fields have no defaults, so serialized input must still include them, even if only
 * as null.
 */
@Serializable
class PassportFiles(
    val dg1: IntArray,
    val dg2: IntArray,
    val dg11: IntArray?,
    val dg14: IntArray?,
    val dg15: IntArray?,
    val sod: IntArray,
    val aaSignedChallenge: IntArray?,
)
