package com.app.sdk.flow.base.component

import android.content.Context
import com.app.mobile.sdk.capture.core.di.AppComponent
import com.app.mobile.sdk.capture.core.di.DaggerSdkComponent
import com.app.mobile.sdk.capture.core.di.SingletonServiceProvider
import com.app.sdk.flow.CoreComponent
import com.app.sdk.flow.base.SdkConfig
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost
import com.dallavex.mobile.sdk.capture.core.di.SdkModule
import com.dallavex.android.sdk.core.ui.nfc.scan.NfcScreen
import timber.log.Timber

/**
 * Keeps the SDK's object graph for the running flow: FlowActivity builds it with [init] before any
 * screen attaches, and each screen takes it from here to inject itself.
 */
class CaptureComponent private constructor() {

    private var component: AppComponent? = null

    fun init(context: Context, config: SdkConfig, flowConfig: CoreComponent) {
        component = DaggerSdkComponent.builder().sdkModule(SdkModule(context, config, flowConfig)).build()
            // The liveness hosts and the NFC scan screen take their graphs from the SDK's graph.
            .also {
                AvcComponentHost.componentFactory = it.avcHostComponentFactory()
                NfcScreen.scanComponent = it.scanComponent()
                // The API's capture configuration sets the remote config (in-house analytics, the remote logger).
                it.onfidoApiService().getSDKConfig().subscribeOn(it.schedulersProvider().io)
                    .subscribe(SingletonServiceProvider.getSingletonService()::updateFromSdkConfiguration) { Timber.e(it) }
            }
    }

    fun createComponent(): AppComponent = checkNotNull(component) { "CaptureComponent.init was not called" }

    companion object {
        @get:JvmName("instance")
        val instance: CaptureComponent by lazy { CaptureComponent() }

        @JvmStatic
        fun getInstance(): CaptureComponent = instance
    }
}
