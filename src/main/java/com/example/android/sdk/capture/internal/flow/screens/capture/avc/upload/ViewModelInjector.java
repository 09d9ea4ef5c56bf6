/*
 * Gives an AvcUploadFragment the Provider of UploadViewModel itself rather than a view model
 * instance, so the fragment decides when, and how often, to call get().
 */
package com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class ViewModelInjector implements MembersInjector<AvcUploadFragment> {
  private final Provider<UploadViewModel> viewModelProvider;

  public ViewModelInjector(Provider<UploadViewModel> viewModelProvider) {

    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AvcUploadFragment> create(Provider<UploadViewModel> viewModelProvider) {
    return new ViewModelInjector(viewModelProvider);
  }

  public static void injectViewModelProvider(AvcUploadFragment instance,
      Provider<UploadViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(AvcUploadFragment instance) {
    // There is no get() here: the injector never creates an UploadViewModel and only passes its
    // own stored provider through.
    injectViewModelProvider(instance, viewModelProvider);
  }
}
