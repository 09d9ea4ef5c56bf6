/*
 * Inflates a bullet layout into itself and lets callers set the title text and its line limit;
 * setting the title also moves the bullet down to follow the title's first line.
 */
package com.app.sdk.flow.base.ui.watermark

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.getDimensionPixelOffset
import com.app.sdk.flow.base.util.updateLayoutParams

class BulletView(context: Context) : RelativeLayout(context) {
    init {
        inflate(context, R.layout.bullet_view, this)
    }

    fun setMaxLines(line: Int) {
        findViewById<TextView>(R.id.bulletTitle).maxLines = line
    }

    fun setStepTitle(title: String) {
        findViewById<TextView>(R.id.bulletTitle).text = title
        val bulletSize = context.getDimensionPixelOffset(R.dimen.onfido_liveness_intro_video_bullet_size)
        // Aligns the bullet's centre with the middle of the title's first line
        val marginTop =
            (findViewById<TextView>(R.id.bulletTitle).textSize + findViewById<TextView>(R.id.bulletTitle).lineSpacingExtra).toInt() / 2 - bulletSize / 2
        // With a 40px text size, 8px extra spacing and a 24px bullet, the margin is 48 / 2 - 12 =
        // 12px. A bullet taller than the line gives a negative margin, which lifts it.
        val bullet = findViewById<View>(R.id.bullet)
        bullet.updateLayoutParams {
            // The cast requires the bullet's parent to be a RelativeLayout. Only the top margin is
            // replaced.
            val layoutParams = this as RelativeLayout.LayoutParams
            layoutParams.setMargins(layoutParams.leftMargin, marginTop, layoutParams.rightMargin, layoutParams.bottomMargin)
        }
    }
}
