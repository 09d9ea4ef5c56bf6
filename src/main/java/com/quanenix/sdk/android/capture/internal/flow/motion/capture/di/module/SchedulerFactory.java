package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import com.dallavex.android.sdk.capture.internal.navigation.Navigator;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;

/**
 * Builds a Navigator despite its name. The SchedulerProvider is only an input handed to
 * NavigationProviders.
 */
public final class SchedulerFactory implements b9c7a9bbd {
  private final e93381216<SchedulerProvider> schedulersProvider;

  public SchedulerFactory(e93381216<SchedulerProvider> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  public static SchedulerFactory create(e93381216<SchedulerProvider> schedulersProvider) {
    return new SchedulerFactory(schedulersProvider);
  }

  public static Navigator provideNavigator(SchedulerProvider schedulers) {
    return ref2961f6.tf7e5f6d9(NavigationProviders.INSTANCE.provideNavigator(schedulers));
  }

  @Override
  public Navigator get() {
    // Reads the provider on every call, so each get() builds a new Navigator from whatever
    // SchedulerProvider is current.
    return provideNavigator(schedulersProvider.get());
  }
}
