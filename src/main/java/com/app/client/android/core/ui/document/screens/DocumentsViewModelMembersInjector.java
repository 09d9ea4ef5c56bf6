/*
 * Fills the injected fields of a DocumentFragmentFactory. Each injectMembers call asks both
 * providers for one value and hands them on in order: the Storage goes to
 * StorageMembersInjector.setStorage, then the DocumentsViewModel.Factory is written to the
 * instance's field.
 */
package com.app.client.android.core.ui.document.screens;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.app.platform.sdk.module.feature.storage.Storage;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;

public final class DocumentsViewModelMembersInjector implements MembersInjector {
  private final Provider<Storage> storageProvider;

  private final Provider<DocumentsViewModel.Factory> factoryProvider;

  public DocumentsViewModelMembersInjector(Provider<Storage> storageProvider,
      Provider<DocumentsViewModel.Factory> factoryProvider) {
    this.storageProvider = storageProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DocumentFragmentFactory> create(
      Provider<Storage> storageProvider,
      Provider<DocumentsViewModel.Factory> factoryProvider) {
    return new DocumentsViewModelMembersInjector(storageProvider, factoryProvider);
  }

  /**
   * Writes the field directly, so that field cannot be private; callers that already hold a
   * factory can use this without building an injector.
   */
  public static void injectFactory(DocumentFragmentFactory instance,
      DocumentsViewModel.Factory factory) {
    instance.factory = factory;
  }

  @Override
  public void injectMembers(Object instance) {
    // Casts so the typed overload runs; any argument that is not a DocumentFragmentFactory throws
    // ClassCastException.
    injectMembers((DocumentFragmentFactory) instance);
  }

  public void injectMembers(DocumentFragmentFactory instance) {
    StorageMembersInjector.setStorage(instance, storageProvider.get());
    injectFactory(instance, factoryProvider.get());
  }
}
