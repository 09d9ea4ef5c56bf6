/*
 * Dagger factory that builds a fresh RepositoryBackedViewModel on each get. It resolves the
 * Repository from the injected provider at that moment, not at construction.
 */
package com.quanenix.mobile.apps.client.ui.feature.common;

import javax.inject.Provider;
import dagger.internal.Factory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.Repository;

public final class RepositoryBackedFactory implements Factory {
  private final Provider<Repository> repositoryProvider;

  public RepositoryBackedFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static RepositoryBackedFactory create(Provider<Repository> repositoryProvider) {
    return new RepositoryBackedFactory(repositoryProvider);
  }

  /**
   * Static path for callers that already hold a Repository and want the view model without going
   * through a provider.
   */
  public static RepositoryBackedViewModel newInstance(Repository repository) {
    return new RepositoryBackedViewModel(repository);
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Queries the provider once per request, so each view model gets whatever Repository the
   * provider returns then.
   */
  public RepositoryBackedViewModel provide() {
    return newInstance(repositoryProvider.get());
  }
}
