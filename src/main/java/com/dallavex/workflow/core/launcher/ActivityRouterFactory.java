/*
 * Builds CaptureLauncher instances by combining a Context and a Navigator2, taken from injected
 * providers, with an ActivityResultRegistry that the caller passes in. get reads both providers
 * and hands the results to the static newInstance, which can also be called directly when the
 * caller already holds all three values.
 */
package com.dallavex.workflow.core.launcher;

import android.content.Context;

import androidx.activity.result.ActivityResultRegistry;

import javax.inject.Provider;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;

public final class ActivityRouterFactory {

  private final Provider<Context> contextProvider;

  private final Provider<Navigator2> navigatorProvider;

  public ActivityRouterFactory(Provider<Context> contextProvider, Provider<Navigator2> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static ActivityRouterFactory create(Provider<Context> contextProvider,
      Provider<Navigator2> navigatorProvider) {
    return new ActivityRouterFactory(contextProvider, navigatorProvider);
  }

  public static CaptureLauncher newInstance(Context context, Navigator2 navigator,
      ActivityResultRegistry activityResultRegistry) {
    return new CaptureLauncher(context, navigator, activityResultRegistry);
  }

  /**
   * Each call asks both providers again, so whether launchers share one Context and navigator
   * depends on how those providers are scoped.
   */
  public CaptureLauncher get(ActivityResultRegistry activityResultRegistry) {
    return newInstance(contextProvider.get(), navigatorProvider.get(), activityResultRegistry);
  }
}
