package com.app.mobile.sdk.capture.core.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator;

/**
 * Although the members are named for schedulers, the type produced is Navigator, built by
 * RxSchedulerMapper from a SchedulerProvider.
 */
public final class NavigatorFactory implements Factory {
    private final Provider<SchedulerProvider> schedulersProvider;

    public NavigatorFactory(Provider<SchedulerProvider> schedulersProvider) {
        this.schedulersProvider = schedulersProvider;
    }

    public static NavigatorFactory create(Provider<SchedulerProvider> provider) {
        return new NavigatorFactory(provider);
    }

    public static Navigator provideSchedulers(SchedulerProvider schedulerProvider) {
        // Non-null is enforced; a null from the mapper throws at injection time instead of at
        // first use.
        return Preconditions.checkNotNullFromProvides(RxSchedulerMapper.INSTANCE.provideSchedulers(schedulerProvider));
    }

    @Override
    public Object get() {
        return getInstance();
    }

    public Navigator getInstance() {
        return provideSchedulers(this.schedulersProvider.get());
    }
}
