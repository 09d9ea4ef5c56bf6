/*
 * Adapts NfcPresenterDelegateFactory to NfcPresenter.NfcPresenterFactory, which is the type
 * NfcScreenInjector places on NfcScreen. create passes all six arguments to the delegate's get
 * unchanged and in the same order. The static create wraps one adapter in a Provider that returns
 * it on every get.
 */
package com.example.mobile.sdk.core.ui.nfc.state;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;
import com.app.sdk.flow.base.DocumentType;
import com.app.sdk.flow.base.util.CountryCode;
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType;
import com.quanenix.android.sdk.capture.internal.nfc.model.BacCredentials;
import com.elvevo.terminal.sdk.nfc.module.NfcModule;

public final class PresenterFactoryProvider implements NfcPresenter.NfcPresenterFactory {
  private final NfcPresenterDelegateFactory delegateFactory;

  PresenterFactoryProvider(NfcPresenterDelegateFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NfcPresenter create(DocumentType documentType, CountryCode countryCode,
      NfcFlowType nfcFlowType, BacCredentials bacCredentials, byte[] challenge, NfcModule.Option viewState) {
    // The challenge array goes to the delegate as the same reference, not as a copy.
    return delegateFactory.get(documentType, countryCode, nfcFlowType, bacCredentials, challenge, viewState);
  }

  public static Provider<NfcPresenter.NfcPresenterFactory> create(
      NfcPresenterDelegateFactory delegateFactory) {
    return InstanceFactory.create(new PresenterFactoryProvider(delegateFactory));
  }
}
