package app.push.messaging

import android.app.Activity
import android.content.Context
import android.content.Intent

/** The activity a push opens ([RouterActivity]); the host app names it. */
object PushRegistrar {
    @Volatile
    private var target: Class<out Activity>? = null

    @JvmStatic
    fun setTargetActivity(activity: Class<out Activity>) {
        target = activity
    }

    @JvmStatic
    fun targetActivity(): Class<out Activity> = checkNotNull(target) { "no activity for pushes" }
}

object ActivityLauncher {
    /** Starts [intent]'s activity, in a new task unless [newTask] is false. */
    @JvmStatic
    @JvmOverloads
    fun launch(context: Context, intent: Intent, newTask: Boolean = true) {
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
