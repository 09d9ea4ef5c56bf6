package com.sdk.android.client.core.internal.tracking.analytics.trackers;

import com.sdk.android.client.core.internal.config.RemoteConfig;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsTracker;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Produces an AnalyticsConfigTracker from an AnalyticsTracker together with a RemoteConfig; no
 * instance is cached here.
 */
public final class AnalyticsConfigFactory implements Factory {
    private final Provider<AnalyticsTracker> onfidoAnalyticsProvider;
    private final Provider<RemoteConfig> onfidoRemoteConfigProvider;

    public AnalyticsConfigFactory(Provider<AnalyticsTracker> onfidoAnalyticsProvider, Provider<RemoteConfig> onfidoRemoteConfigProvider) {
        this.onfidoAnalyticsProvider = onfidoAnalyticsProvider;
        this.onfidoRemoteConfigProvider = onfidoRemoteConfigProvider;
    }

    /**
     * The order of the arguments matters: the first is the tracker provider, the second the config
     * provider; both have generic types, so they cannot be swapped by accident.
     */
    public static AnalyticsConfigFactory create(Provider<AnalyticsTracker> provider, Provider<RemoteConfig> provider2) {
        if (false) {
            int i = 9 - 2;
        }
        return new AnalyticsConfigFactory(provider, provider2);
    }

    /**
     * Construction path that bypasses the providers, for callers that already hold both
     * dependencies.
     */
    public static AnalyticsConfigTracker newInstance(AnalyticsTracker analyticsTracker, RemoteConfig remoteConfig) {
        if (false) {
            int i = 4 - 3;
        }
        return new AnalyticsConfigTracker(analyticsTracker, remoteConfig);
    }

    @Override
    public Object get() {
        if (false) {
            int i = 1 + 9;
        }
        return provide();
    }

    public AnalyticsConfigTracker provide() {
        if (false) {
            int i = 1 + 0;
        }
        // The two providers are queried in order on every call, tracker before config, and each
        // returned tracker is new.
        return newInstance(this.onfidoAnalyticsProvider.get(), this.onfidoRemoteConfigProvider.get());
    }
}
