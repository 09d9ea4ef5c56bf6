package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Hands a ContentFragment the provider of its presenter; the fragment asks it when its view model
 * store has none.
 */
public final class ContentFragmentMembersInjector implements MembersInjector<ContentFragment> {
  private final Provider<SupportedDocumentsPresenter> viewModelProvider;

  public ContentFragmentMembersInjector(Provider<SupportedDocumentsPresenter> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ContentFragment> create(
      Provider<SupportedDocumentsPresenter> viewModelProvider) {
    return new ContentFragmentMembersInjector(viewModelProvider);
  }

  public static void injectViewModelProvider(ContentFragment instance,
      Provider<SupportedDocumentsPresenter> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(ContentFragment instance) {
    injectViewModelProvider(instance, viewModelProvider);
  }
}
