/*
 * Binds a layout whose root is an OverlayView and has no bound children, so the binding only
 * exposes that root. inflate loads the layout unattached and optionally attaches it, and bind
 * casts the root.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.OverlayView;

public final class OverlayBinding implements ViewBinding {
  @NonNull
  private final OverlayView rootView;

  private OverlayBinding(@NonNull OverlayView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_view_overlay_generic, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException built from a looked-up message.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.lookupSecureString("10240"));
    }
    // Throws ClassCastException if the inflated root is not an OverlayView.
    return new OverlayBinding((OverlayView) rootView);
  }
}
