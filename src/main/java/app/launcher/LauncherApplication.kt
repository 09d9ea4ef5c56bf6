package app.launcher

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.push.messaging.PushRegistrar
import app.crash.report.LogLevel
import app.crash.report.SessionManager
import cards.sync.AppConfig
import com.app.sdk.flow.base.R

/** The host app: starts the parts that run by themselves. */
class LauncherApplication : Application() {
    /** The session recorder, pointed at the launcher's local server address. */
    lateinit var recorder: SessionManager
        private set

    override fun onCreate() {
        super.onCreate()
        startEngagement()
        recorder = SessionManager.start(this, packageName) { config ->
            config.setServerURL(getString(R.string.local_server))
            config.setLogLevel(LogLevel.Level2.INFO)
        }
    }

    /**
     * The engagement SDK: configured with the app's API key and its endpoint on the local address, it
     * observes the app's screens (a session runs while one is started).
     */
    private fun startEngagement() {
        AppConfig.configure(getString(R.string.engagement_api_key), getString(R.string.local_server) + ENGAGEMENT_PATH)
        val engagement = AppConfig.getInstance(this)
        PushRegistrar.setTargetActivity(LauncherActivity::class.java)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) = engagement.openSession(activity)
            override fun onActivityStopped(activity: Activity) = engagement.closeSession(activity)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        /** The engagement endpoint's path under the local address (stubs/server/EngagementServer). */
        const val ENGAGEMENT_PATH = "engagement/"
    }
}
