/*
 * Binds a loading screen layout with a RelativeLayout root that holds an error view and a loading
 * view. Inflation passes the root to bind, which looks up both children in turn and returns a
 * holder only if each is found. When a lookup fails, it throws a NullPointerException whose
 * message ends with the resource name of the first missing view.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;
import com.quanenix.android.sdk.core.ui.factory.views.error.ErrorView;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.LoadingView;

public final class LivenessLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LoadingView loadingView;

  private LivenessLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ErrorView errorView,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivenessLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivenessLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_liveness_challenges_loading, parent, false);
    // Attaching happens here rather than in inflate so the view is added once and bind still
    // receives the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivenessLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, so if both children are missing the message names the error view,
      // not the loading view.
      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Reassigning id before this lookup makes a failure here report the loading view's name
      // instead of the error view's.
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new LivenessLoadingBinding((RelativeLayout) rootView, errorView, loadingView);
    }
    // The message is the looked-up prefix with the resource name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("10359").concat(missingId));
  }
}
