/*
 * Dagger factory that turns a Navigator into a Navigator2. It holds no module instance; the
 * conversion is done by the RxSchedulerMapper singleton through its INSTANCE field. Each get()
 * pulls a Navigator from the injected provider and passes it to provideNavigation. That call
 * throws a NullPointerException if the mapper returns null.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.android.sdk.capture.internal.navigation.Navigator;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationFactory implements Factory<Navigator2> {
  private final Provider<Navigator> onfidoNavigationProvider;

  public NavigationFactory(Provider<Navigator> onfidoNavigationProvider) {
    this.onfidoNavigationProvider = onfidoNavigationProvider;
  }

  public static NavigationFactory create(Provider<Navigator> navigationProvider) {
    return new NavigationFactory(navigationProvider);
  }

  public static Navigator2 provideNavigation(Navigator navigation) {
    return Preconditions.checkNotNull(RxSchedulerMapper.INSTANCE.provideNavigation(navigation));
  }

  @Override
  public Navigator2 get() {
    return createInstance();
  }

  public Navigator2 createInstance() {
    return provideNavigation(onfidoNavigationProvider.get());
  }
}
