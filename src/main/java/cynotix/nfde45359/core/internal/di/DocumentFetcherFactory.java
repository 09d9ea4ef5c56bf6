package cynotix.nfde45359.core.internal.di;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.network.fetch.ApiFetcher;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;
import app.network.api.uploads.model.DocumentFetcher;

/**
 * Provider that builds a DocumentFetcher from an ApiFetcher on every request.
 */
public final class DocumentFetcherFactory implements b9c7a9bbd {

  private final e93381216<ApiFetcher> onfidoFetcherProvider;

  public DocumentFetcherFactory(e93381216<ApiFetcher> onfidoFetcherProvider) {
    this.onfidoFetcherProvider = onfidoFetcherProvider;
  }

  public static DocumentFetcherFactory create(e93381216<ApiFetcher> onfidoFetcherProvider) {
    return new DocumentFetcherFactory(onfidoFetcherProvider);
  }

  /**
   * The created fetcher goes through ref2961f6.tf7e5f6d9 before return, whatever that call
   * enforces.
   */
  public static DocumentFetcher wrapFetcher(ApiFetcher instance) {
    return ref2961f6.tf7e5f6d9(ClientFactory.Companion.createDocumentFetcher(instance));
  }

  /**
   * Untyped entry point required by b9c7a9bbd; delegates to the typed getter.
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
