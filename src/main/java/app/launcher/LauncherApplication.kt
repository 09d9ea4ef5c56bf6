package app.launcher

import android.app.Application
import app.crash.report.LogLevel
import app.crash.report.SessionManager
import com.app.sdk.flow.base.R

/** The host app: starts the parts that run by themselves. */
class LauncherApplication : Application() {
    /** The session recorder, pointed at the launcher's local server address. */
    lateinit var recorder: SessionManager
        private set

    override fun onCreate() {
        super.onCreate()
        recorder = SessionManager.start(this, packageName) { config ->
            config.setServerURL(getString(R.string.local_server))
            config.setLogLevel(LogLevel.Level2.INFO)
        }
    }
}
