/*
 * Binds a layout that is merged straight into a caller-supplied parent, so the binding keeps no
 * child references and its root is that parent. inflate fills the parent and passes it to bind,
 * which only rejects null.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;

public final class ConfirmationStepButtonsBinding implements ViewBinding {
  private final View rootView;

  private ConfirmationStepButtonsBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ConfirmationStepButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A merged layout has no root of its own to return, so a null parent cannot fall back to a
    // detached view and is rejected up front.
    if (parent == null) {
      throw new NullPointerException(StringLookup.get("10163"));
    }
    // The layout is merged into the parent, so the parent becomes the root.
    inflater.inflate(R.layout.onfido_confirmation_step_buttons, parent);
    return bind(parent);
  }

  public static ConfirmationStepButtonsBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringLookup.get("10162"));
    }

    return new ConfirmationStepButtonsBinding(rootView);
  }
}
