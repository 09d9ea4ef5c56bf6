/*
 * Binds a LinearLayout holding a CircularProgressIndicator and a message TextView, both required.
 * inflate loads the layout detached, attaches it only on request, and passes the root to bind.
 * bind looks up the indicator first, then the message, and builds the holder only if both exist.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.crypto.StringLookup;

import com.app.sdk.flow.base.R;

public final class ProgressLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CircularProgressIndicator progressCircular;

  public final TextView progressMessage;

  private ProgressLayoutBinding(LinearLayout rootView, CircularProgressIndicator progressCircular,
      TextView progressMessage) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
    this.progressMessage = progressMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProgressLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProgressLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false so the returned view is the layout root; attaching is a separate
    // step that needs a non-null parent.
    View root = inflater.inflate(R.layout.onfido_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressLayoutBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the first missing child. If the
    // indicator is missing, the message view is never looked up and the error names
    // progress_circular.
    missingId: {
      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.progressMessage;
      TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both children are
      // found.
      return new ProgressLayoutBinding((LinearLayout) rootView, progressCircular, progressMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a looked-up prefix followed by the missing id's full resource name.
    throw new NullPointerException(StringLookup.lookupSecureString("10208") + missingId);
  }
}
