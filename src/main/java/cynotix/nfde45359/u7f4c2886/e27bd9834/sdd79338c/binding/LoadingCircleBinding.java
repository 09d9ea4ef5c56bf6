/*
 * Binds a loading indicator layout whose root is a FrameLayout with no child views exposed.
 * inflate hands the inflated root to bind, which null-checks it and casts it.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;

public final class LoadingCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoadingCircleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout root itself; attaching to the parent
    // happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.onfido_loading_view_circle_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingCircleBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException carrying a looked-up message, even
    // though the parameter is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException(StringLookup.lookupSecureString("10178"));
    }
    // The cast makes any root that is not a FrameLayout fail with ClassCastException.
    return new LoadingCircleBinding((FrameLayout) rootView);
  }
}
