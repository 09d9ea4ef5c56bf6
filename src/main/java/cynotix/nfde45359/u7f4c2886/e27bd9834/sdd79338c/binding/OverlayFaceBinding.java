/*
 * Binds a layout whose root is itself an OverlayView and which has no child fields. The root is
 * the only reference it keeps. inflate builds the layout and passes it to bind, which only checks
 * for null and casts.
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

public final class OverlayFaceBinding implements ViewBinding {
  @NonNull
  private final OverlayView rootView;

  private OverlayFaceBinding(@NonNull OverlayView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayFaceBinding bind(@NonNull View rootView) {
    // Despite the NonNull annotation, a null root is checked explicitly. It throws
    // NullPointerException with the looked-up message alone, since there is no child id to name.
    if (rootView == null) {
      throw new NullPointerException(StringLookup.lookupSecureString("10236"));
    }

    // There is no child lookup; the root must be an OverlayView, or the cast throws
    // ClassCastException.
    return new OverlayFaceBinding((OverlayView) rootView);
  }

  @NonNull
  public static OverlayFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_view_overlay_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
