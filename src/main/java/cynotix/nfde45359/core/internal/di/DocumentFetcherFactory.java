/*
 * Dagger-style factory that turns an ApiFetcher from its provider into a DocumentFetcher through
 * ClientFactory.Companion.provideWorkflowApi. Both get and getDocumentFetcher read the provider on
 * each call and pass through the static wrapFetcher, which applies
 * Preconditions.checkNotNullFromProvides to the result.
 */
package cynotix.nfde45359.core.internal.di;

import javax.inject.Provider;
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher;
import cynotix.nfde45359.u3c94f30d.p599e7ee7.di.ClientFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.api.uploads.model.DocumentFetcher;

public final class DocumentFetcherFactory implements Factory {

  private final Provider<ApiFetcher> onfidoFetcherProvider;

  public DocumentFetcherFactory(Provider<ApiFetcher> onfidoFetcherProvider) {
    this.onfidoFetcherProvider = onfidoFetcherProvider;
  }

  public static DocumentFetcherFactory create(Provider<ApiFetcher> onfidoFetcherProvider) {
    return new DocumentFetcherFactory(onfidoFetcherProvider);
  }

  /**
   * The created fetcher goes through Preconditions.checkNotNullFromProvides before return, whatever that call
   * enforces.
   */
  public static DocumentFetcher wrapFetcher(ApiFetcher instance) {
    return Preconditions.checkNotNullFromProvides(ClientFactory.Companion.provideWorkflowApi(instance));
  }

  /**
   * Untyped entry point required by Factory; delegates to the typed getter.
   */
  @Override
  public Object get() {
    return getDocumentFetcher();
  }

  public DocumentFetcher getDocumentFetcher() {
    // Nothing is cached here: every call runs provideWorkflowApi again on whatever ApiFetcher the
    // provider returns at that moment.
    return wrapFetcher(onfidoFetcherProvider.get());
  }
}
