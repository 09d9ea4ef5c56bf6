/*
 * Wraps an inflated overlay layout whose root view is an OverlayView, giving callers typed access
 * to that root. Both inflate overloads end in bind, which checks only that the view is non-null
 * and casts it, so no child views are looked up.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.OverlayView;

public final class FrenchDlOverlayBinding implements ViewBinding {
  @NonNull
  private final OverlayView rootView;

  private FrenchDlOverlayBinding(@NonNull OverlayView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrenchDlOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root stays detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrenchDlOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is done separately so that
    // bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.onfido_view_overlay_french_dl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrenchDlOverlayBinding bind(@NonNull View rootView) {
    // A null view fails with a NullPointerException whose message comes from StringLookup by key.
    if (rootView == null) {
      throw new NullPointerException(StringLookup.lookupSecureString("10238"));
    }

    // A root that is not an OverlayView fails this cast with a ClassCastException.
    return new FrenchDlOverlayBinding((OverlayView) rootView);
  }
}
