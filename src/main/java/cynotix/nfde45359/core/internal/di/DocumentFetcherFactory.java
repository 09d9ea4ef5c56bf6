package cynotix.nfde45359.core.internal.di;

import javax.inject.Provider;
import cynotix.nfde45359.network.fetch.ApiFetcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.api.uploads.model.DocumentFetcher;

/**
 * Provider that builds a DocumentFetcher from an ApiFetcher on every request.
 */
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
    return Preconditions.checkNotNullFromProvides(ClientFactory.Companion.createDocumentFetcher(instance));
  }

  /**
   * Untyped entry point required by Factory; delegates to the typed getter.
   */
  @Override
  public Object get() {
    return getDocumentFetcher();
  }

  /**
   * A new fetcher is created per call from a fresh provider lookup.
   */
  public DocumentFetcher getDocumentFetcher() {
    return wrapFetcher(onfidoFetcherProvider.get());
  }
}
