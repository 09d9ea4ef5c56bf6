package com.app.client.android.core.ui.document.screens;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;
import com.quanenix.android.sdk.capture.internal.navigation.manager.NavigationManagerHolder;
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SupportedDocumentsRepository;

/**
 * Builds a DocumentsViewModel for a SavedStateHandle, taking each dependency from its provider on
 * every get().
 */
public final class ViewModelDelegateFactory {
  private final Provider<Navigator2> navigatorProvider;

  private final Provider<NavigationManagerHolder> navigationManagerHolderProvider;

  private final Provider<SupportedDocumentsRepository> supportedDocumentsRepositoryProvider;

  private final Provider<AnalyticsTracker> screenTrackerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public ViewModelDelegateFactory(Provider<Navigator2> navigatorProvider,
      Provider<NavigationManagerHolder> navigationManagerHolderProvider,
      Provider<SupportedDocumentsRepository> supportedDocumentsRepositoryProvider,
      Provider<AnalyticsTracker> screenTrackerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.navigatorProvider = navigatorProvider;
    this.navigationManagerHolderProvider = navigationManagerHolderProvider;
    this.supportedDocumentsRepositoryProvider = supportedDocumentsRepositoryProvider;
    this.screenTrackerProvider = screenTrackerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static ViewModelDelegateFactory create(Provider<Navigator2> navigatorProvider,
      Provider<NavigationManagerHolder> navigationManagerHolderProvider,
      Provider<SupportedDocumentsRepository> supportedDocumentsRepositoryProvider,
      Provider<AnalyticsTracker> screenTrackerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new ViewModelDelegateFactory(navigatorProvider, navigationManagerHolderProvider,
        supportedDocumentsRepositoryProvider, screenTrackerProvider, schedulersProvider);
  }

  public DocumentsViewModel get(SavedStateHandle savedStateHandle) {
    return new DocumentsViewModel(navigatorProvider.get(), navigationManagerHolderProvider.get(),
        supportedDocumentsRepositoryProvider.get(), screenTrackerProvider.get(), schedulersProvider.get(),
        savedStateHandle);
  }
}
