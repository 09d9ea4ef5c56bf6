/*
 * Binds an overlay layout whose root view is itself an OverlayView, with no child views to look
 * up. inflate passes the inflated root to bind, which only null-checks it and casts it.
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

public final class DocumentOverlayBinding implements ViewBinding {
  @NonNull
  private final OverlayView rootView;

  private DocumentOverlayBinding(@NonNull OverlayView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_view_overlay_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentOverlayBinding bind(@NonNull View rootView) {
    // A null root is caught here despite the NonNull annotation and turned into a
    // NullPointerException whose message comes from the lookup.
    if (rootView == null) {
      throw new NullPointerException(StringLookup.lookupSecureString("10235"));
    }
    // The cast means a root of any type other than OverlayView fails with ClassCastException.
    return new DocumentOverlayBinding((OverlayView) rootView);
  }
}
