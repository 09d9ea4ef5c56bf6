package com.sdk.android.client.core.internal.tracking.analytics.trackers;

import com.sdk.android.client.core.internal.config.RemoteConfig;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsTracker;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;

/**
 * Produces an AnalyticsConfigTracker from an AnalyticsTracker together with a RemoteConfig; no
 * instance is cached here.
 */
public final class AnalyticsConfigFactory implements b9c7a9bbd {
    private final e93381216<AnalyticsTracker> onfidoAnalyticsProvider;
    private final e93381216<RemoteConfig> onfidoRemoteConfigProvider;

    public AnalyticsConfigFactory(e93381216<AnalyticsTracker> onfidoAnalyticsProvider, e93381216<RemoteConfig> onfidoRemoteConfigProvider) {
        this.onfidoAnalyticsProvider = onfidoAnalyticsProvider;
        this.onfidoRemoteConfigProvider = onfidoRemoteConfigProvider;
    }

    /**
     * The order of the arguments matters: the first is the tracker provider, the second the config
     * provider; both have generic types, so they cannot be swapped by accident.
     */
    public static AnalyticsConfigFactory create(e93381216<AnalyticsTracker> provider, e93381216<RemoteConfig> provider2) {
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
