package app.launcher

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cards.sync.AppConfig
import cards.sync.model.properties.EventProperties
import com.app.sdk.flow.base.R

/** The host app's launcher: one button for each part that a user opens. */
class LauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launcher_activity)
    }

    /**
     * Each part button's click goes through here first: the press is logged as the engagement SDK's
     * custom event [PART_BUTTON_EVENT], with the part's name.
     */
    fun onPartButton(part: String) {
        AppConfig.getInstance(this).logCustomEvent(PART_BUTTON_EVENT, EventProperties(mapOf(PART to part)))
    }

    companion object {
        const val PART_BUTTON_EVENT = "part_button_pressed"
        const val PART = "part"
    }
}
