package com.example.mobile.sdk.core.ui.nfc.state;

import javax.inject.Provider;
import com.app.sdk.flow.base.DocumentType;
import com.app.sdk.flow.base.util.CountryCode;
import com.app.sdk.flow.base.util.TimeProvider;
import com.elvevo.terminal.sdk.nfc.module.NfcModule;
import com.quanenix.android.sdk.capture.internal.nfc.NfcInteractor;
import com.quanenix.android.sdk.capture.internal.nfc.NfcTimeouts;
import com.quanenix.android.sdk.capture.internal.nfc.model.BacCredentials;
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType;

/**
 * Builds an NfcPresenter from the graph's interactor, timeouts and clock and the screen's own arguments.
 */
public final class NfcPresenterDelegateFactory {
  private final Provider<NfcInteractor> nfcInteractorProvider;

  private final Provider<NfcTimeouts> nfcTimeoutsProvider;

  private final Provider<TimeProvider> timeProvider;

  public NfcPresenterDelegateFactory(Provider<NfcInteractor> nfcInteractorProvider,
      Provider<NfcTimeouts> nfcTimeoutsProvider, Provider<TimeProvider> timeProvider) {
    this.nfcInteractorProvider = nfcInteractorProvider;
    this.nfcTimeoutsProvider = nfcTimeoutsProvider;
    this.timeProvider = timeProvider;
  }

  public NfcPresenter get(DocumentType documentType, CountryCode countryCode, NfcFlowType nfcFlowType,
      BacCredentials bacCredentials, byte[] challenge, NfcModule.Option nfcOptions) {
    return new NfcPresenter(nfcInteractorProvider.get(), nfcTimeoutsProvider.get(), timeProvider.get(),
        documentType, countryCode, nfcFlowType, bacCredentials, challenge, nfcOptions);
  }

  public static NfcPresenterDelegateFactory create(Provider<NfcInteractor> nfcInteractorProvider,
      Provider<NfcTimeouts> nfcTimeoutsProvider, Provider<TimeProvider> timeProvider) {
    return new NfcPresenterDelegateFactory(nfcInteractorProvider, nfcTimeoutsProvider, timeProvider);
  }
}
