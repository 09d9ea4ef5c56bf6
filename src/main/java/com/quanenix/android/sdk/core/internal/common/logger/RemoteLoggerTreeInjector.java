/*
 * Sets the remoteLoggerTree field of an already constructed LoggerHost to a LoggingConfigs taken
 * from the held provider.
 */
package com.quanenix.android.sdk.core.internal.common.logger;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * A {@link MembersInjector} implementation for {@link LoggerHost}.
 */
public final class RemoteLoggerTreeInjector
    implements MembersInjector<LoggerHost> {
  private final Provider<LoggingConfigs> remoteLoggerTreeProvider;

  public RemoteLoggerTreeInjector(Provider<LoggingConfigs> remoteLoggerTreeProvider) {
    this.remoteLoggerTreeProvider = remoteLoggerTreeProvider;
  }

  public static MembersInjector<LoggerHost> create(
      Provider<LoggingConfigs> remoteLoggerTreeProvider) {
    return new RemoteLoggerTreeInjector(remoteLoggerTreeProvider);
  }

  @Override
  public void injectMembers(LoggerHost instance) {
    // The provider is queried at injection time, so whether separate injectMembers calls share one
    // LoggingConfigs depends on how that provider is scoped.
    injectRemoteLoggerTree(instance, remoteLoggerTreeProvider.get());
  }

  /**
   * Injects the {@code remoteLoggerTree} field of the given {@link LoggerHost} instance.
   */
  public static void injectRemoteLoggerTree(LoggerHost instance,
      LoggingConfigs remoteLoggerTree) {
    // Assigns the field directly rather than through a setter, and a null instance throws
    // NullPointerException here.
    instance.remoteLoggerTree = remoteLoggerTree;
  }
}
