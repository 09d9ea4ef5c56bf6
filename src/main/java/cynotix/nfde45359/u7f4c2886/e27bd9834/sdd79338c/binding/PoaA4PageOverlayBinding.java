/*
 * Wraps an inflated A4 page overlay layout whose root is an OverlayView and exposes only that
 * root. Both inflate overloads end in bind, which rejects null and casts the view without looking
 * up any children.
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

public final class PoaA4PageOverlayBinding implements ViewBinding {
  @NonNull
  private final OverlayView rootView;

  private PoaA4PageOverlayBinding(@NonNull OverlayView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoaA4PageOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoaA4PageOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root; addView then attaches it when
    // requested.
    View root = inflater.inflate(R.layout.onfido_view_overlay_poa_a4page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoaA4PageOverlayBinding bind(@NonNull View rootView) {
    // Null input fails with a NullPointerException whose message comes from StringLookup.
    if (rootView == null) {
      throw new NullPointerException(StringLookup.lookupSecureString("10263"));
    }

    // A non-OverlayView root fails this cast with a ClassCastException.
    return new PoaA4PageOverlayBinding((OverlayView) rootView);
  }
}
