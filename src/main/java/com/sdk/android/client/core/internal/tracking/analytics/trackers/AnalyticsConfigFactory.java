/*
 * Builds the tracker from two injected sources. Each time provide() runs, Java's left-to-right
 * argument evaluation calls the AnalyticsStore Provider before the RemoteConfig Provider, then
 * passes both values to newInstance(). create() and the constructor only store the Providers, so a
 * failure in obtaining either dependency surfaces when provide() or get() is called, not when the
 * factory is built.
 */
package com.sdk.android.client.core.internal.tracking.analytics.trackers;

import com.dallavex.android.sdk.capture.internal.config.RemoteConfig;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Produces the screen AnalyticsTracker from the analytics store together with a RemoteConfig; no
 * instance is cached here.
 */
public final class AnalyticsConfigFactory implements Factory {
    private final Provider<AnalyticsStore> onfidoAnalyticsProvider;
    private final Provider<RemoteConfig> onfidoRemoteConfigProvider;

    public AnalyticsConfigFactory(Provider<AnalyticsStore> onfidoAnalyticsProvider, Provider<RemoteConfig> onfidoRemoteConfigProvider) {
        this.onfidoAnalyticsProvider = onfidoAnalyticsProvider;
        this.onfidoRemoteConfigProvider = onfidoRemoteConfigProvider;
    }

    public static AnalyticsConfigFactory create(Provider<AnalyticsStore> provider, Provider<RemoteConfig> provider2) {
        return new AnalyticsConfigFactory(provider, provider2);
    }

    /**
     * This AnalyticsTracker comes from a separate imported package, so it is a different type from
     * the AnalyticsTracker that AnalyticsCaptureFactory and AnalyticsSessionFactory consume.
     */
    public static AnalyticsTracker newInstance(AnalyticsStore analyticsTracker, RemoteConfig remoteConfig) {
        return new AnalyticsTracker(analyticsTracker, remoteConfig);
    }

    @Override
    public Object get() {
        return provide();
    }

    public AnalyticsTracker provide() {
        return newInstance(this.onfidoAnalyticsProvider.get(), this.onfidoRemoteConfigProvider.get());
    }
}
