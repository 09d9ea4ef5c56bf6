/*
 * Fills the injectable fields of a BulletedMessageFragment. injectMembers sets its Storage through
 * StorageMembersInjector, then stores a PresenterFactory in its presenterFactory field. Each call
 * pulls fresh values from both providers, so what the fragment receives depends on how those
 * providers are scoped.
 */
package com.example.android.sdk.core.ui.bulletedmessage;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.alrodor.android.sdk.capture.ui.bulletedmessage.BulletedMessageFragment;
import com.app.platform.sdk.module.feature.storage.Storage;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;

public final class PresenterInjector implements MembersInjector<BulletedMessageFragment> {
  private final Provider<Storage> storageProvider;

  private final Provider<Presenter.PresenterFactory> presenterFactoryProvider;

  public PresenterInjector(
      Provider<Storage> storageProvider,
      Provider<Presenter.PresenterFactory> presenterFactoryProvider) {
    this.storageProvider = storageProvider;
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  @Override
  public void injectMembers(BulletedMessageFragment instance) {
    StorageMembersInjector.setStorage(instance, storageProvider.get());
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  public static MembersInjector<BulletedMessageFragment> create(
      Provider<Storage> storageProvider,
      Provider<Presenter.PresenterFactory> presenterFactoryProvider) {
    return new PresenterInjector(storageProvider, presenterFactoryProvider);
  }

  /**
   * Writes the field directly, so presenterFactory on BulletedMessageFragment must stay
   * non-private; being static, it can be called without an injector instance.
   */
  public static void injectPresenterFactory(BulletedMessageFragment instance, Presenter.PresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
