package com.app.sdk.flow.base.screen

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.crypto.StringLookup
import app.device2.ActivityHooks
import com.app.sdk.flow.base.EnterpriseFeatures
import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.component.CaptureComponent
import com.app.sdk.flow.base.screen.result.MultiFlowConfig
import com.google.android.play.core.splitcompat.SplitCompat
import com.app.sdk.flow.CoreComponent
import com.app.client.android.core.ui.document.screens.DocumentFragmentFactory
import com.app.mobile.feature.core.ui.screens.DocumentCreationState
import com.example.android.sdk.core.ui.consent.UserConsentHost
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaStepResultData
import com.quanenix.android.sdk.core.internal.common.logger.LoggerHost
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.CountryFragmentFactory
import java.util.Locale

internal class FlowActivity : AppCompatActivity() {

    /** The graph's remote logger, planted while the flow's screen is there. */
    private val loggerHost = LoggerHost()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)

        // Runs once the base context is attached, so this activity can reach code and resources
        // from installed splits.
        SplitCompat.installActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHooks.onCreate(this, savedInstanceState)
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
        if (backgroundRunDisabled) {
            builder.exitWhenSentToBackground()
        }
        if (component !is MultiFlowConfig) {
            builder.withWorkflowConfig(component)
        }
        builder.withTheme(component.theme)
        intent.getParcelableExtra<ResultReceiver>(FlowResultContract.KEY_ANALYTICS_EVENT_LISTENER)?.let { builder.withAnalyticsEventListener(it) }
        val config: SdkConfig = builder.build()
        // The singleton must be initialised before any fragment attaches, because DocumentScreen
        // builds its component from it in onAttach; after recreation the fragment manager attaches
        // the restored fragments in super.onCreate, so the graph and its injector come first.
        CaptureComponent.getInstance().init(applicationContext, config, component)
        CaptureComponent.getInstance().createComponent().inject(loggerHost)
        loggerHost.plant()
        supportFragmentManager.registerFragmentLifecycleCallbacks(GraphInjector, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onfido_activity_core)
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

    override fun onDestroy() {
        loggerHost.uproot()
        super.onDestroy()
    }
}

/**
 * Injects the flow's screens that take their members from the SDK's graph as they attach: the
 * document selection host and the PoA host get their subcomponents, the country and consent
 * screens their members, the NFC step's host its view model factory.
 */
internal object GraphInjector : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
        val graph = CaptureComponent.getInstance().createComponent()
        when (f) {
            is DocumentFragmentFactory -> f.rdsComponent = graph.rdsHostComponentFactory().create()
            is CountryFragmentFactory -> graph.inject(f)
            is UserConsentHost -> graph.inject(f)
            is PoaStepResultData -> f.poaComponent = graph.poaComponentFactory().create()
            is DocumentCreationState -> f.nfcViewModelFactory = graph.nfcViewModelFactory()
        }
    }
}
