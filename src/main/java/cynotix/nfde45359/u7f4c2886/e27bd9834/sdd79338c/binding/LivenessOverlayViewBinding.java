/*
 * Binds a layout whose root is a RelativeLayout with no bound children, so getRoot is the only
 * accessor. inflate loads the layout detached, attaches it only on request, and passes the root to
 * bind, which rejects null.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;

public final class LivenessOverlayViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private LivenessOverlayViewBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LivenessOverlayViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LivenessOverlayViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.onfido_liveness_overlay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LivenessOverlayViewBinding bind(View rootView) {
    if (rootView == null) {
      // A null root throws NullPointerException with a looked-up message and no id, since no child
      // is checked.
      throw new NullPointerException(StringLookup.lookupSecureString("10169"));
    }


    // A root of any other type throws ClassCastException.
    return new LivenessOverlayViewBinding((RelativeLayout) rootView);
  }
}
