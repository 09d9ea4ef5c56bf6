/*
 * Holds the face-capture intro flag, which is true by default.
 */
package com.quanenix.android.sdk.core.ui.capture.injection

class FaceVariant @JvmOverloads constructor(val withIntro: Boolean = true)
