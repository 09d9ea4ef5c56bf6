/*
 * Sets three fields on an NfcScreen (presenterFactory, announcementService and nfcInteractor) from
 * the providers given at construction. injectMembers calls get once on each provider for every
 * injection, in that order. It routes each value through its own public static inject method,
 * which writes the field directly. Those helpers also let a caller set one dependency alone, for
 * example replacing only the interactor. NfcScreen lives in another package, so these fields must
 * be public for the plain assignments to compile.
 */
package com.example.mobile.sdk.core.ui.nfc.state;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.quanenix.android.sdk.capture.internal.nfc.NfcInteractor;
import com.app.client.android.common.core.accessibility.AnnouncementService;
import com.dallavex.android.sdk.core.ui.nfc.scan.NfcScreen;

public final class NfcScreenInjector implements MembersInjector<NfcScreen> {
  /**
   * PresenterFactoryProvider in this package implements this factory interface.
   */
  private final Provider<NfcPresenter.NfcPresenterFactory> presenterFactoryProvider;

  private final Provider<AnnouncementService> announcementServiceProvider;

  private final Provider<NfcInteractor> nfcInteractorProvider;

  public NfcScreenInjector(Provider<NfcPresenter.NfcPresenterFactory> presenterFactoryProvider,
      Provider<AnnouncementService> announcementServiceProvider,
      Provider<NfcInteractor> nfcInteractorProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
    this.announcementServiceProvider = announcementServiceProvider;
    this.nfcInteractorProvider = nfcInteractorProvider;
  }

  public static MembersInjector<NfcScreen> create(
      Provider<NfcPresenter.NfcPresenterFactory> presenterFactoryProvider,
      Provider<AnnouncementService> announcementServiceProvider,
      Provider<NfcInteractor> nfcInteractorProvider) {
    return new NfcScreenInjector(presenterFactoryProvider, announcementServiceProvider, nfcInteractorProvider);
  }

  public static void injectAnnouncementService(NfcScreen instance,
      AnnouncementService announcementService) {
    instance.announcementService = announcementService;
  }

  public static void injectPresenterFactory(NfcScreen instance,
      NfcPresenter.NfcPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  public static void injectNfcInteractor(NfcScreen instance,
      NfcInteractor nfcInteractor) {
    instance.nfcInteractor = nfcInteractor;
  }

  @Override
  public void injectMembers(NfcScreen instance) {
    // If one provider's get throws, the fields after it stay unset on this instance.
    injectPresenterFactory(instance, presenterFactoryProvider.get());
    injectAnnouncementService(instance, announcementServiceProvider.get());
    injectNfcInteractor(instance, nfcInteractorProvider.get());
  }
}
