/*
 * Gives typed access to a layout whose root is itself an OverlayView, with no child views bound.
 * inflate turns the layout resource into that view, optionally adds it to a parent, and passes it
 * to bind, which rejects null and casts the view.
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

public final class OverlayVideoBinding implements ViewBinding {
  @NonNull
  private final OverlayView rootView;

  private OverlayVideoBinding(@NonNull OverlayView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayVideoBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException(StringDecoder.decode("10297"));
    }
    // The cast throws ClassCastException if the view is not an OverlayView, so bind accepts only
    // roots of that type, such as the one this layout produces.
    return new OverlayVideoBinding((OverlayView) view);
  }

  @NonNull
  public static OverlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_view_overlay_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
