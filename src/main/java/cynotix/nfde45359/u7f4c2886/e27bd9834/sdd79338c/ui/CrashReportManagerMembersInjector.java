/*
 * A Dagger members injector that fills two fields of an already constructed CrashReportManager.
 * injectMembers takes one value from each provider per call and stores it through the static
 * setters. Generated component code can also call those setters directly. The analytics field is
 * always set before the config field.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.app.sdk.flow.base.SdkConfig;
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalytics;

public final class CrashReportManagerMembersInjector implements MembersInjector<CrashReportManager> {
    private final Provider<SdkConfig> onfidoConfigProvider;
    private final Provider<PerformanceAnalytics> performanceAnalyticsProvider;

    /**
     * The parameter order (analytics, then config) differs from the field declaration order, and
     * create uses the same order, so callers must pass the analytics provider first.
     */
    public CrashReportManagerMembersInjector(Provider<PerformanceAnalytics> performanceAnalyticsProvider, Provider<SdkConfig> onfidoConfigProvider) {
        this.performanceAnalyticsProvider = performanceAnalyticsProvider;
        this.onfidoConfigProvider = onfidoConfigProvider;
    }

    public static MembersInjector<CrashReportManager> create(Provider<PerformanceAnalytics> performanceAnalyticsProvider, Provider<SdkConfig> onfidoConfigProvider) {
        return new CrashReportManagerMembersInjector(performanceAnalyticsProvider, onfidoConfigProvider);
    }

    /**
     * The value is assigned as given, with no null check.
     */
    public static void setOnfidoConfig(CrashReportManager crashReportManager, SdkConfig onfidoConfig) {
        crashReportManager.onfidoConfig = onfidoConfig;
    }

    public static void setPerformanceAnalytics(CrashReportManager crashReportManager, PerformanceAnalytics performanceAnalytics) {
        crashReportManager.performanceAnalytics = performanceAnalytics;
    }

    @Override
    public void injectMembers(CrashReportManager instance) {
        // get is called on every injection, so whether instances share one object depends on the
        // providers' scoping.
        setPerformanceAnalytics(instance, this.performanceAnalyticsProvider.get());
        setOnfidoConfig(instance, this.onfidoConfigProvider.get());
    }
}
