/*
 * Builds ScheduledRepository objects for dependency injection by combining a Repository with a
 * Schedulers holder. create wraps the two providers in a new factory; each get resolves both and
 * hands them to newInstance, which returns a new ScheduledRepository every time.
 */
package cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl;

import javax.inject.Provider;
import dagger.internal.Factory;
import cynotix.nfde45359.android.sdk.capture.internal.schedulers.Schedulers;
import cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.repository.Repository;

public final class ScheduledRepositoryFactory implements Factory<ScheduledRepository> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<Schedulers> schedulersProvider;

  public ScheduledRepositoryFactory(Provider<Repository> repositoryProvider,
      Provider<Schedulers> schedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static ScheduledRepositoryFactory create(Provider<Repository> repositoryProvider,
      Provider<Schedulers> schedulersProvider) {
    return new ScheduledRepositoryFactory(repositoryProvider, schedulersProvider);
  }

  public static ScheduledRepository newInstance(Repository repository, Schedulers schedulers) {
    return new ScheduledRepository(repository, schedulers);
  }

  @Override
  public ScheduledRepository get() {
    // The repository is fetched before the schedulers, and the pair goes to the
    // ScheduledRepository constructor in that same order.
    return newInstance(repositoryProvider.get(), schedulersProvider.get());
  }
}
