package com.app.sdk.flow.base.ui.watermark

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.ProgressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CaptureViewsTest {
    private val theme = com.google.android.material.R.style.Theme_MaterialComponents_Light
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme)

    @Test
    fun bulletViewShowsItsTitleBesideTheBullet() {
        val view = BulletView(context)
        view.setStepTitle("Hold still")
        view.setMaxLines(2)

        val title = view.requireViewById<TextView>(R.id.bulletTitle)
        assertEquals("Hold still", title.text.toString())
        assertEquals(2, title.maxLines)
        val bulletSize = context.resources.getDimensionPixelOffset(R.dimen.onfido_liveness_intro_video_bullet_size)
        val params = view.requireViewById<View>(R.id.bullet).layoutParams as RelativeLayout.LayoutParams
        assertEquals((title.textSize + title.lineSpacingExtra).toInt() / 2 - bulletSize / 2, params.topMargin)
    }

    @Test
    fun circularImageViewShowsTheIconAttribute() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.circularIcon, "@android:drawable/star_on").build()
        val view = CircularImageView(context, attrs)
        assertNotNull(view.requireViewById<ImageView>(R.id.icon).drawable)
    }

    @Test
    fun progressDialogShowsItsMessageInTheChosenContainer() {
        val full = ProgressDialog(context, message = "Uploading", theme = theme)
        full.show()
        assertEquals(View.VISIBLE, full.requireViewById<View>(R.id.progressFull).visibility)
        assertEquals(View.GONE, full.requireViewById<View>(R.id.progressCard).visibility)
        val fullText = full.requireViewById<View>(R.id.progressFull).requireViewById<TextView>(R.id.progressMessage)
        assertEquals("Uploading", fullText.text.toString())
        assertEquals(View.VISIBLE, fullText.visibility)

        val card = ProgressDialog(context, message = "", theme = theme, isFullScreen = false)
        card.show()
        assertEquals(View.VISIBLE, card.requireViewById<View>(R.id.progressCard).visibility)
        assertEquals(View.GONE, card.requireViewById<View>(R.id.progressCard).requireViewById<TextView>(R.id.progressMessage).visibility)
    }
}
