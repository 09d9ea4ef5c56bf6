/*
 * Gives empty defaults for all four Animator callbacks, so an implementer overrides only the ones
 * it needs, such as onAnimationEnd.
 */
package com.app.sdk.flow.base.util.animation

import android.animation.Animator

interface AnimatorEndCallback : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
        // No-op
    }

    override fun onAnimationEnd(animation: Animator) {
        // No-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // No-op
    }

    override fun onAnimationStart(animation: Animator) {
        // No-op
    }
}
