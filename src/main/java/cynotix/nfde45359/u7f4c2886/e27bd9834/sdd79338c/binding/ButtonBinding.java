/*
 * Binds a layout whose root is a FrameLayout holding one required AppCompatButton. inflate loads
 * the layout, attaches it to the parent only when asked, and passes the root to bind. bind finds
 * the button and wraps the root and button in an immutable holder, or throws NullPointerException
 * naming the missing id.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;

public final class ButtonBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatButton appCompatButton;

  /**
   * Same object as rootView, exposed publicly because the layout root itself is the FrameLayout
   * callers use.
   */
  public final FrameLayout root;

  private ButtonBinding(FrameLayout rootView, AppCompatButton appCompatButton, FrameLayout root) {
    this.rootView = rootView;
    this.appCompatButton = appCompatButton;
    this.root = root;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument stays false so that inflate returns the layout root rather than the
    // parent, while a non-null parent still supplies layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.onfido_button, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonBinding bind(View rootView) {
    int id;
    // Labeled block: a missing child breaks out with id still set to the id just looked up, so the
    // code after the block reports exactly that one.
    missingId: {
      id = R.id.appCompatButton;
      AppCompatButton appCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (appCompatButton == null) {
        break missingId;
      }


      // Throws ClassCastException if the root is not a FrameLayout.
      FrameLayout view = (FrameLayout) rootView;

      return new ButtonBinding((FrameLayout) rootView, appCompatButton, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookupSecureString("10101") + missingId);
  }
}
