/*
 * Injects a ScreenPresenter into a ScreenView after the view exists. injectMembers takes one
 * presenter from the provider per call and passes it to the static injectPresenter, which code
 * holding a presenter can also call directly.
 */
package com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class ScreenPresenterInjector implements MembersInjector<ScreenView> {
  private final Provider<ScreenPresenter> presenterProvider;

  public ScreenPresenterInjector(Provider<ScreenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScreenView> create(Provider<ScreenPresenter> presenterProvider) {
    return new ScreenPresenterInjector(presenterProvider);
  }

  /**
   * Sets the presenter of the given view.
   */
  public static void injectPresenter(ScreenView view, ScreenPresenter presenter) {
    // Writes the field directly, so presenter cannot be private in ScreenView.
    view.presenter = presenter;
  }

  @Override
  public void injectMembers(ScreenView instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
