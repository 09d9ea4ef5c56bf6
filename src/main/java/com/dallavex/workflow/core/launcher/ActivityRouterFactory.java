package com.dallavex.workflow.core.launcher;

import android.content.Context;

import androidx.activity.result.ActivityResultRegistry;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.client.api.setup.internal.navigation.Navigator;

/**
 * Builds a CaptureLauncher from provided dependencies plus a registry that only the caller can
 * supply.
 */
public final class ActivityRouterFactory {

  private final e93381216<Context> contextProvider;

  private final e93381216<Navigator> navigatorProvider;

  public ActivityRouterFactory(e93381216<Context> contextProvider, e93381216<Navigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static ActivityRouterFactory create(e93381216<Context> contextProvider,
      e93381216<Navigator> navigatorProvider) {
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
