/*
 * Binds a layout whose root is an OverlayView with no child fields, so the holder exposes only
 * getRoot. inflate loads the layout detached, attaches it only on request, and passes the root to
 * bind, which rejects null.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.OverlayView;

public final class GermanDlOverlayBinding implements ViewBinding {
  private final OverlayView rootView;

  private GermanDlOverlayBinding(OverlayView rootView) {
    this.rootView = rootView;
  }

  @Override
  public OverlayView getRoot() {
    return rootView;
  }

  public static GermanDlOverlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GermanDlOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the returned View is the overlay root and not the parent.
    View root = inflater.inflate(R.layout.onfido_view_overlay_german_dl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GermanDlOverlayBinding bind(View rootView) {
    if (rootView == null) {
      // A null root throws NullPointerException with a looked-up message and no id.
      throw new NullPointerException(StringLookup.lookupSecureString("10242"));
    }


    // A root that is not an OverlayView throws ClassCastException.
    return new GermanDlOverlayBinding((OverlayView) rootView);
  }
}
