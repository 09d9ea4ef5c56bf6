package cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.android.sdk.capture.internal.schedulers.Schedulers;
import cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.repository.Repository;

/**
 * Builds a new ScheduledRepository on each get(), pulling its repository and schedulers from the
 * held providers at that moment, so nothing is cached here.
 */
public final class ScheduledRepositoryFactory implements b9c7a9bbd<ScheduledRepository> {
  private final e93381216<Repository> repositoryProvider;

  private final e93381216<Schedulers> schedulersProvider;

  public ScheduledRepositoryFactory(e93381216<Repository> repositoryProvider,
      e93381216<Schedulers> schedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static ScheduledRepositoryFactory create(e93381216<Repository> repositoryProvider,
      e93381216<Schedulers> schedulersProvider) {
    return new ScheduledRepositoryFactory(repositoryProvider, schedulersProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies and need no
   * providers.
   */
  public static ScheduledRepository newInstance(Repository repository, Schedulers schedulers) {
    return new ScheduledRepository(repository, schedulers);
  }

  @Override
  public ScheduledRepository get() {
    // The repository provider is asked before the schedulers provider; both are queried again on
    // every call.
    return newInstance(repositoryProvider.get(), schedulersProvider.get());
  }
}
