package com.example.mobile.sdk.core.ui.nfc.state;

import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;
import com.app.mobile.feature.core.ui.screens.NfcPermissionViewModel;
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.NfcAnalyticsTracker;

/**
 * Builds the NFC step's view model from the graph's trackers and the step's saved state.
 */
public final class NfcViewModelDelegateFactory {
  private final Provider<NfcAnalyticsTracker> nfcTrackerProvider;

  private final Provider<AnalyticsTracker> screenTrackerProvider;

  public NfcViewModelDelegateFactory(Provider<NfcAnalyticsTracker> nfcTrackerProvider,
      Provider<AnalyticsTracker> screenTrackerProvider) {
    this.nfcTrackerProvider = nfcTrackerProvider;
    this.screenTrackerProvider = screenTrackerProvider;
  }

  public NfcPermissionViewModel get(SavedStateHandle handle) {
    return new NfcPermissionViewModel(handle, nfcTrackerProvider.get(), screenTrackerProvider.get());
  }

  public static NfcViewModelDelegateFactory create(Provider<NfcAnalyticsTracker> nfcTrackerProvider,
      Provider<AnalyticsTracker> screenTrackerProvider) {
    return new NfcViewModelDelegateFactory(nfcTrackerProvider, screenTrackerProvider);
  }
}
