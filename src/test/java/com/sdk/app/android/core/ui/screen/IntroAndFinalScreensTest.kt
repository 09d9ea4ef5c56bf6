package com.sdk.app.android.core.ui.screen

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.launcher.LauncherActivity
import com.alrodor.android.sdk.capture.ui.bulletedmessage.BulletedMessageFragment
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.component.CaptureComponent
import com.app.sdk.flow.base.screen.result.MultiFlowConfig
import com.example.android.sdk.core.ui.bulletedmessage.Presenter.BulletedMessageViewState.BulletedMessageStep
import com.example.android.sdk.core.ui.options.BulletedMessageOptions
import cynotix.nfde45359.app.client.feature.ui.presenter.PresenterView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.NextActionListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.LocalServers

/** The screens around the capture, injected from the SDK's graph, in a host that takes their steps as the flow's does. */
@RunWith(RobolectricTestRunner::class)
class IntroAndFinalScreensTest {
    private val server = LocalServers.start(0)
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val host = Host()

    class Host : Fragment(R.layout.fragment), NextActionListener {
        var nexts = 0
        override fun onNext() { nexts++ }
        override fun onPrevious() = Unit
        override fun setTitle(title: String) = Unit
        override fun restoreToolbar() = Unit
    }

    @Before
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val token = LauncherActivity.identityToken(server.url("/").toString())
        CaptureComponent.getInstance().init(context, SdkConfig.builder(context).withSdkToken(token).build(), MultiFlowConfig(token, emptyList()))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
    }

    @After
    fun stop() = server.shutdown()

    private fun show(screen: Fragment) = host.childFragmentManager.beginTransaction().replace(R.id.container, screen).commitNow()

    private fun steps(): List<View> = activity.findViewById<LinearLayout>(R.id.stepsContainer).let { c -> (1 until c.childCount).map(c::getChildAt) }

    @Test
    fun selfieIntroHandsBackItsKeyAndTheFinalScreenGoesOn() {
        val answered = mutableListOf<String>()
        host.childFragmentManager.setFragmentResultListener("selfie_intro", activity) { key, _ -> answered += key }
        show(PresenterHost.createInstance("selfie_intro", "Selfie", "Take a photo", "Good light", listOf("Face the camera", "No glasses")))

        assertEquals(listOf("Face the camera", "No glasses"), steps().map { it.findViewById<TextView>(R.id.stepTitle).text.toString() })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), steps().map { it.findViewById<View>(R.id.stepIcon).visibility })
        val next = activity.findViewById<TextView>(R.id.next)
        assertEquals("Take a selfie", next.text.toString())
        next.performClick()
        assertEquals(listOf("selfie_intro") to 1, answered to host.nexts)

        show(PresenterView.createInstance())
        activity.findViewById<View>(R.id.submit).performClick()
        assertEquals(2, host.nexts)
    }

    @Test
    fun bulletedMessageShowsItsOptionsStepsTheTextStepWithItsArrow() {
        val options = BulletedMessageOptions(
            R.string.launcher_identity, R.string.launcher_chat, R.string.final_screen_title,
            listOf(BulletedMessageStep.BulletedMessageIndexedStep(2, R.string.final_screen_subtitle), BulletedMessageStep.BulletedMessageTextStep(R.string.final_screen_button)),
            R.string.final_screen_button,
        )
        show(BulletedMessageFragment.createInstance(options))

        assertEquals(listOf("2" to View.GONE, "1" to View.VISIBLE), steps().map {
            it.findViewById<TextView>(R.id.stepNumber).text.toString() to it.findViewById<View>(R.id.stepIcon).visibility
        })
        activity.findViewById<View>(R.id.next).performClick()
        assertEquals(1, host.nexts)
    }
}
