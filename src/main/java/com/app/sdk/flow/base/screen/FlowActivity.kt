package com.app.sdk.flow.base.screen

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.crypto.StringLookup
import app.device2.ActivityHooks
import com.app.sdk.flow.base.EnterpriseFeatures
import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.component.CaptureComponent
import com.app.sdk.flow.base.screen.result.MultiFlowConfig
import com.google.android.play.core.splitcompat.SplitCompat
import com.app.sdk.flow.CoreComponent
import java.util.Locale

internal class FlowActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)

        // Runs once the base context is attached, so this activity can reach code and resources
        // from installed splits.
        SplitCompat.installActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHooks.onCreate(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_core)
        val component: CoreComponent =
            intent.getSerializableExtra(StringLookup.lookupSecureString("9885")) as CoreComponent
        val locale: Locale? = component.locale
        val enterpriseFeatures: EnterpriseFeatures? = component.enterpriseFeatures
        val backgroundRunDisabled: Boolean = component.backgroundRunDisabled
        val builder: SdkConfig.SdkConfigBuilder =
            SdkConfig.builder(this).withSdkToken(component.sdkToken)
        if (locale != null) {
            builder.withLocale(locale)
        }
        if (enterpriseFeatures != null) {
            builder.withEnterpriseFeatures(enterpriseFeatures)
        }
        if (!backgroundRunDisabled) {
            builder.exitWhenSentToBackground()
        }
        if (component !is MultiFlowConfig) {
            builder.withWorkflowConfig(component)
        }
        builder.withTheme(component.theme)
        val config: SdkConfig = builder.build()
        // The singleton must be initialised before any fragment attaches, because DocumentScreen
        // builds its component from it in onAttach.
        CaptureComponent.getInstance().init(applicationContext, config, component)
        // After recreation the fragment manager restores the shown fragment; replacing it again
        // would discard its restored state.
        if (savedInstanceState == null) {
            showFlow(component)
        }
    }

    private fun showFlow(flow: CoreComponent) {
        supportFragmentManager.beginTransaction().setReorderingAllowed(true)
            .replace(R.id.container, flow.createFragment()).commit()
    }

    override fun onResume() {
        ActivityHooks.onResume(this)
        super.onResume()
    }

    override fun onPause() {
        ActivityHooks.onPause(this)
        super.onPause()
    }
}
