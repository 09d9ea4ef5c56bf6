package app.launcher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import server.LocalServers
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start under Robolectric (README): serves the parts' server replacements (stubs/server) on the launcher's
 * local address, starts the manifest's launcher, presses the button named by
 * -Dpress (if any), prints the text on the screen and saves a PNG of it to -Dpng (default target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val server = LocalServers.start(android.net.Uri.parse(app.getString(com.app.sdk.flow.base.R.string.local_server)).port)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val press = System.getProperty("press").orEmpty()
        if (press.isNotEmpty()) {
            val button = findButton(activity.window.decorView, press) ?: error("no button \"$press\" on the launcher")
            button.performClick()
            // a part may start its screen once its SDK has answered (the chat initialises over HTTP first)
            settle { shadowOf(activity).peekNextStartedActivity() != null }
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            }
            settle { false }
        }
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectText(root, texts)
        println("Screen: ${activity.javaClass.name}")
        texts.forEach { println("  $it") }
        val png = File(System.getProperty("png") ?: "target/screen.png").absoluteFile
        png.parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: $png")
        // the parts' own log lines (the session recorder logs its session's start)
        ShadowLog.getLogs().filter { it.type >= android.util.Log.INFO }.forEach { println("Log: ${it.msg}") }
        server.shutdown()
    }

    /** Idles the main looper and its clock until [done] holds, 5 s at most. */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun findButton(view: View, label: String): Button? {
        if (view is Button && view.isShown && view.text.toString().equals(label, ignoreCase = true)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findButton(view.getChildAt(i), label)?.let { return it }
        return null
    }

    companion object {
        fun collectText(view: View, into: MutableList<String>) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collectText(view.getChildAt(i), into)
        }
    }
}
