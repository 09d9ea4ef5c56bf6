package com.app.mobile.sdk.capture.core.di

import android.content.Context
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.core.network.auth.token.TokenProvider
import com.app.features.flow.sdk.ui.screens.di.UiComponent
import com.app.mobile.feature.core.ui.screens.NfcPermissionViewModel
import com.dallavex.android.sdk.core.ui.nfc.scan.NfcScreen
import dagger.MembersInjector
import com.app.mobile.sdk.workflow.internal.workflow.documents.store.WorkflowSupportedDocumentsStore
import com.app.sdk.flow.CoreComponent
import com.app.sdk.flow.base.SdkConfig
import com.example.android.sdk.core.ui.consent.UserConsentHost
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.AvcHostComponent
import com.sdk.android.client.feature.ui.document.di.NavigationComponent
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.CountryFragmentFactory
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.PhotoFragment
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CaptureFragment
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader
import com.alrodor.android.sdk.capture.ui.bulletedmessage.BulletedMessageFragment
import com.sdk.app.android.core.ui.screen.PresenterHost
import cynotix.nfde45359.app.client.feature.ui.presenter.PresenterView
import kotlinx.serialization.json.Json

/**
 * The SDK's object graph as its screens see it (DaggerSdkComponent builds it). Members are added as
 * the screens that ask for them come into the build.
 */
abstract class AppComponent {
    abstract fun applicationContext(): Context

    /** The flow the host started, or null when the graph was built without one. */
    abstract fun flowConfig(): CoreComponent?

    abstract fun getJsonParser(): Json

    abstract fun schedulersProvider(): SchedulerProvider

    abstract fun onfidoFetcher(): ApiFetcher

    abstract fun onfidoConfig(): SdkConfig

    abstract fun onfidoTokenProvider(): TokenProvider

    internal abstract fun onfidoApiService(): DocumentUploader

    /** The identity API's client (the workflow's NFC document store uploads through it). */
    internal abstract fun onfidoApi(): cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiClient

    abstract fun workflowSupportedDocumentsStore(): WorkflowSupportedDocumentsStore

    /** The liveness host's graph, one for each host. */
    internal abstract fun avcHostComponentFactory(): AvcHostComponent.Factory

    /** The proof-of-address screens' graph. */
    internal abstract fun poaComponentFactory(): UiComponent.Factory

    /** The document selection host's graph. */
    internal abstract fun rdsHostComponentFactory(): NavigationComponent.Factory

    /** What the NFC scan screen injects itself with. */
    internal abstract fun scanComponent(): MembersInjector<NfcScreen>

    /** What the liveness challenges' loading view injects itself with. */
    internal abstract fun screenViewInjector(): MembersInjector<com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView>

    /** The NFC step's host's view model factory. */
    internal abstract fun nfcViewModelFactory(): NfcPermissionViewModel.Factory

    /** The classic flow's presenter, made for the run's config. */
    internal abstract fun flowPresenterFactory(): cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.FlowPresenter.Factory

    internal abstract fun inject(countryFragmentFactory: CountryFragmentFactory)

    internal abstract fun inject(fragment: PhotoFragment)

    internal abstract fun inject(fragment: CaptureFragment)

    internal abstract fun inject(viewModelHost: UserConsentHost)

    // The screens around the capture that inject themselves: final screen, bulleted message, selfie intro.
    internal abstract fun inject(presenterView: PresenterView)

    internal abstract fun inject(bulletedMessageFragment: BulletedMessageFragment)

    internal abstract fun inject(presenterHost: PresenterHost)

    /** The liveness video's intro. */
    internal abstract fun inject(injectTarget: cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.InjectTarget)

    /** The capture screen's and the flows' document events. */
    internal abstract fun captureAnalyticsTracker(): com.sdk.android.client.core.internal.tracking.analytics.trackers.CaptureAnalyticsTracker

    internal abstract fun inject(fragment: com.app.platform.sdk.module.feature.permissions.PermissionsFragment)

    internal abstract fun inject(loggerHost: com.quanenix.android.sdk.core.internal.common.logger.LoggerHost)
}
