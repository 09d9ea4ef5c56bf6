package com.app.mobile.sdk.capture.core.di;

import javax.inject.Provider;
import com.app.mobile.sdk.capture.internal.analytics.tracking.AnalyticsTracker;
import com.app.mobile.sdk.capture.internal.performance.AggregatedPerformanceAnalytics;
import com.app.mobile.sdk.capture.ui.BaseActivityMembersInjector;
import com.app.mobile.sdk.capture.ui.BaseFragmentMembersInjector;
import com.app.mobile.sdk.capture.ui.ProviderUpdatePresenter;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ProviderUpdateScreen;
import com.app.mobile.sdk.capture.ui.ProviderUpdateScreenMembersInjector;
import com.example.identity.sdk.core.ui.capture.factory.video.LivenessApi;
import com.example.identity.sdk.core.ui.capture.factory.video.LivenessVideoLoader;
import com.example.identity.sdk.core.ui.capture.factory.video.LivenessVideoProvider;
import com.app.mobile.sdk.capture.ui.screens.BaseViewModel;
import com.app.mobile.feature.core.ui.screens.DocumentCreationState;
import com.app.mobile.sdk.capture.ui.screens.DocumentCreationStateMembersInjector;
import com.example.android.sdk.capture.widget.AudioHelper;

/**
 * Entry point for the SDK's dependency graph; the component implementation is the private nested
 * class.
 */
public final class DaggerSdkComponent {

    /**
     * Bindings are held as Providers, so each dependency is fetched through get() at injection
     * time rather than being fixed when the component is built.
     */
    private static final class SdkComponentImpl extends AppComponent {
        private Provider<AggregatedPerformanceAnalytics> aggregatedPerformanceAnalyticsProvider;
        private Provider<BaseViewModel.Factory> factoryProvider5;
        private Provider<ProviderUpdatePresenter.Factory> presenterAssistedFactoryProvider;
        private Provider<LivenessApi> provideLivenessIntroVideoAPI$onfido_capture_sdk_core_releaseProvider;
        private Provider<AnalyticsTracker> provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider;
        private final SdkModule sdkModule;

        /**
         * Fills the base-fragment members first, then the screen's own view-model factory, and
         * returns the same instance it was given.
         */
        private DocumentCreationState injectIntroDependencies(DocumentCreationState screen) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            BaseFragmentMembersInjector.injectFragmentDependencies(screen, fragmentDependencies());
            DocumentCreationStateMembersInjector.injectViewModelFactory(screen, factoryProvider5.get());
            return screen;
        }

        /**
         * Builds a new loader on every call, each with a fresh LivenessVideoProvider and the video
         * API from this component.
         */
        private LivenessVideoLoader provideIntroInteractor() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            LivenessVideoLoader loader = new LivenessVideoLoader(new LivenessVideoProvider(),
                    provideLivenessVideoSource(),
                    provideLivenessIntroVideoAPI$onfido_capture_sdk_core_releaseProvider.get());
            return loader;
        }

        /**
         * Builds a new helper on every call around the audio manager this component provides.
         */
        private AudioHelper provideAudioHelper() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            AudioHelper audioHelper = new AudioHelper(provideAudioManager());
            return audioHelper;
        }

        /**
         * Sets the base-activity members (performance analytics, config) before the screen's own
         * presenter factory, controller and analytics, then returns the same instance.
         */
        private ProviderUpdateScreen injectIntroView(ProviderUpdateScreen screen) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            BaseActivityMembersInjector.injectPerformanceAnalytics(screen, aggregatedPerformanceAnalyticsProvider.get());
            // Config is read from the module directly on each injection rather than through a
            // Provider field.
            BaseActivityMembersInjector.injectConfig(screen, SdkModuleProvideConfigFactory.provideConfig(sdkModule));
            ProviderUpdateScreenMembersInjector.injectPresenterFactory(screen, presenterAssistedFactoryProvider.get());
            ProviderUpdateScreenMembersInjector.injectScreenController(screen, screenController());
            ProviderUpdateScreenMembersInjector.injectAnalytics(screen,
                    provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get());
            return screen;
        }
    }
}
