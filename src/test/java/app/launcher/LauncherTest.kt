package app.launcher

import android.app.Activity
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun manifestLauncherStartsAndShowsThatItStarted() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is LauncherApplication)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        val texts = mutableListOf<String>()
        AppStart.collectText(activity.window.decorView, texts)
        assertTrue(texts.contains(app.getString(com.app.sdk.flow.base.R.string.launcher_started)))
        assertEquals(LauncherActivity::class.java, activity.javaClass)
    }
}
