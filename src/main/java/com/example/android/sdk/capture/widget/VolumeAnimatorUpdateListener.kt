/*
 * Forwards each frame of the height animator to the pill view, which resizes itself and moves its
 * speaker icon.
 */
package com.example.android.sdk.capture.widget

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener

internal class VolumeAnimatorUpdateListener(private val root: VolumePillView) : AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) = root.onHeightAnimationUpdate(animation)
}
