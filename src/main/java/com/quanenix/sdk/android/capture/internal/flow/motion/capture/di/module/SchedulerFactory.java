/*
 * Provides a Navigator built by NavigationProviders.INSTANCE.provideNavigation from a
 * SchedulerProvider; get resolves the SchedulerProvider on each call and goes through the static
 * provideNavigator, where a null Navigator throws NullPointerException.
 */
package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import com.dallavex.android.sdk.capture.internal.navigation.Navigator;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerFactory implements Factory {
  /**
   * Source of the SchedulerProvider passed to provideNavigation; the class itself returns a
   * Navigator, not a scheduler.
   */
  private final Provider<SchedulerProvider> schedulersProvider;

  public SchedulerFactory(Provider<SchedulerProvider> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  public static SchedulerFactory create(Provider<SchedulerProvider> schedulersProvider) {
    return new SchedulerFactory(schedulersProvider);
  }

  public static Navigator provideNavigator(SchedulerProvider schedulers) {
    return Preconditions.checkNotNullFromProvides(NavigationProviders.INSTANCE.provideNavigation(schedulers));
  }

  @Override
  public Navigator get() {
    return provideNavigator(schedulersProvider.get());
  }
}
