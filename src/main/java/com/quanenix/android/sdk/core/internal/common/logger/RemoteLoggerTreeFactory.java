/*
 * Produces LoggingConfigs from a Repository, a TimeProvider and a RemoteConfig. Callers either
 * wrap three providers with create and then call get, or skip providers and call newInstance with
 * values already at hand.
 */
package com.quanenix.android.sdk.core.internal.common.logger;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.sdk.flow.base.util.TimeProvider;
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig;

/**
 * A creation functor for instances of {@link LoggingConfigs}
 */
public final class RemoteLoggerTreeFactory implements Factory<LoggingConfigs> {
  private final Provider<Repository> repositoryProvider;

  /**
   * Holds a provider of a TimeProvider, not the TimeProvider itself; get unwraps it once per call.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public RemoteLoggerTreeFactory(Provider<Repository> repositoryProvider,
      Provider<TimeProvider> timeProvider, Provider<RemoteConfig> remoteConfigProvider) {
    this.repositoryProvider = repositoryProvider;
    this.timeProvider = timeProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static RemoteLoggerTreeFactory create(Provider<Repository> repositoryProvider,
      Provider<TimeProvider> timeProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new RemoteLoggerTreeFactory(repositoryProvider, timeProvider, remoteConfigProvider);
  }

  public static LoggingConfigs newInstance(Repository repository, TimeProvider timeProvider,
      RemoteConfig remoteConfig) {
    return new LoggingConfigs(repository, timeProvider, remoteConfig);
  }

  @Override public LoggingConfigs get() {
    // Each call resolves all three providers again, in the order repository, time, remote config,
    // and passes them by position, so this order must match the LoggingConfigs constructor.
    return newInstance(repositoryProvider.get(), timeProvider.get(), remoteConfigProvider.get());
  }
}
