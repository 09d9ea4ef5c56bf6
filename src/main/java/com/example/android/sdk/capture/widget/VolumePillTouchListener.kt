/*
 * Handles touches on the pill: it passes each event on to the speaker view, then shows the pressed
 * button color while the touch is inside the touched view and the normal color otherwise.
 */
package com.example.android.sdk.capture.widget

import android.view.MotionEvent
import android.view.View

import kotlinx.android.synthetic.main.onfido_volume_aware_view.view.*

import com.app.sdk.flow.base.R
import com.example.android.sdk.capture.utils.isTouchInside

class VolumePillTouchListener(private val root: View) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        root.speaker.onTouchEvent(event)
        val color = if (event.isTouchInside(view)) {
            R.color.onfidoPrimaryButtonColorPressed
        } else {
            R.color.onfidoPrimaryButtonColor
        }
        root.pillView.setColor(color)
        // Returning false leaves the event unconsumed here.
        return false
    }
}
