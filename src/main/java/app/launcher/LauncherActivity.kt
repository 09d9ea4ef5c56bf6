package app.launcher

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.sdk.flow.base.R

/** The host app's launcher: one button for each part that a user opens. */
class LauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launcher_activity)
    }
}
