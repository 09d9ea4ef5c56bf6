/*
 * Binds a loading layout whose LinearLayout root holds a container of circles and a text view.
 * inflate loads it unattached, adds it to parent on request, and passes the root to bind. bind
 * finds circlesContainer and then content, and throws on the first one that is missing.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.crypto.StringDecoder;

import com.app.sdk.flow.base.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout circlesContainer;

  @NonNull
  public final TextView content;

  private LoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout circlesContainer, @NonNull TextView content) {
    this.rootView = rootView;
    this.circlesContainer = circlesContainer;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_loading_view, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Carries the id under lookup out of the labeled block for the error message.
    int id;
    missingId: {
      id = R.id.circlesContainer;
      LinearLayout circlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (circlesContainer == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new LoadingBinding((LinearLayout) rootView, circlesContainer, content);
    }
    // Example: if circlesContainer is found but content is missing, id stays at R.id.content, and
    // its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.lookupSecureString("10173").concat(missingId));
  }
}
