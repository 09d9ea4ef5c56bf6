/*
 * Binds a confirmation screen layout whose LinearLayout root holds a single ActionButton. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up the button by id
 * and builds the binding, or throws when the button is absent.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton;

public final class AvcConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButton btNext;

  private AvcConfirmationBinding(@NonNull LinearLayout rootView, @NonNull ActionButton btNext) {
    this.rootView = rootView;
    this.btNext = btNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvcConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvcConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself; attaching
    // is then done by hand with addView only when asked.
    View root = inflater.inflate(R.layout.onfido_avc_fragment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvcConfirmationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block to the error path with id still holding the
    // id that was not found, so the constructor is reached only when the button exists.
    missingId: {
      id = R.id.btNext;
      ActionButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so passing a view of another type to bind throws
      // ClassCastException.
      return new AvcConfirmationBinding((LinearLayout) rootView, btNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a looked-up prefix followed by the missing view's full resource name, here
    // the name of the btNext id.
    throw new NullPointerException(StringLookup.lookupSecureString("10239").concat(missingId));
  }
}
