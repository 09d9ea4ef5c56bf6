/*
 * Builds SupportedDocumentsPresenter objects from a provider of SupportedDocumentsRepository. Both
 * get and getPresenter ask the provider for a repository on each call and pass it to newInstance,
 * which constructs a new presenter, so no presenter is cached or shared between calls.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document;

import javax.inject.Provider;
import dagger.internal.Factory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SupportedDocumentsRepository;

public final class SupportedDocumentsPresenterFactory implements Factory {
  private final Provider<SupportedDocumentsRepository> supportedDocumentsRepositoryProvider;

  public SupportedDocumentsPresenterFactory(
      Provider<SupportedDocumentsRepository> supportedDocumentsRepositoryProvider) {
    this.supportedDocumentsRepositoryProvider = supportedDocumentsRepositoryProvider;
  }

  public static SupportedDocumentsPresenterFactory create(
      Provider<SupportedDocumentsRepository> supportedDocumentsRepositoryProvider) {
    return new SupportedDocumentsPresenterFactory(supportedDocumentsRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository and need no provider.
   */
  public static SupportedDocumentsPresenter newInstance(
      SupportedDocumentsRepository supportedDocumentsRepository) {
    return new SupportedDocumentsPresenter(supportedDocumentsRepository);
  }

  @Override
  public Object get() {
    return getPresenter();
  }

  public SupportedDocumentsPresenter getPresenter() {
    return newInstance(supportedDocumentsRepositoryProvider.get());
  }
}
