package com.dallavex.workflow.core.launcher;

import android.content.Context;

import androidx.activity.result.ActivityResultRegistry;

import javax.inject.Provider;
import cynotix.nfde45359.client.api.setup.internal.navigation.Navigator;

/**
 * Builds a CaptureLauncher from provided dependencies plus a registry that only the caller can
 * supply.
 */
public final class ActivityRouterFactory {

  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  public ActivityRouterFactory(Provider<Context> contextProvider, Provider<Navigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static ActivityRouterFactory create(Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider) {
    return new ActivityRouterFactory(contextProvider, navigatorProvider);
  }

  public static CaptureLauncher newInstance(Context context, Navigator navigator,
      ActivityResultRegistry activityResultRegistry) {
    return new CaptureLauncher(context, navigator, activityResultRegistry);
  }

  /**
   * Context and navigator are fetched from their providers on each call, so every launcher gets
   * whatever those providers return now.
   */
  public CaptureLauncher get(ActivityResultRegistry activityResultRegistry) {
    return newInstance(contextProvider.get(), navigatorProvider.get(), activityResultRegistry);
  }
}
